package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text word-wrapped within a width.
 */
final class TextRenderer {

    /** Draws the text from (x, y), breaking lines between words to stay within maxWidth; returns the y below it. */
    int draw(Graphics g, String text, int x, int y, int maxWidth, Font font, int anchor) {
        if ((anchor & (Graphics.TOP | Graphics.BASELINE | Graphics.BOTTOM)) == 0) {
            anchor |= Graphics.TOP;
        }
        g.setFont(font);
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line.toString() + " " + word;
            if (line.length() > 0 && font.stringWidth(joined) > maxWidth) {
                g.drawString(line.toString(), x, y, anchor);
                y += font.getHeight();
                line.setLength(0);
                line.append(word);
            } else {
                line.setLength(0);
                line.append(joined);
            }
            start = end + 1;
        }
        g.drawString(line.toString(), x, y, anchor);
        return y + font.getHeight();
    }

    /** The width of the text in the default font. */
    static int measure(String text) {
        return Font.getDefaultFont().stringWidth(text);
    }
}
