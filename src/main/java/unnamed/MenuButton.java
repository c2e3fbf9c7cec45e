package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite sheet read from a .GT resource, drawn frame by frame.
 *
 * The .GT format is text, one entry a line; a line that starts with '#' is a comment:
 * <pre>
 * image /path/of/the/sheet.png
 * levels N          (optional: the frames form N equal groups, one a level; setLevel picks the group)
 * x y w h           (one line a frame: its rectangle in the sheet)
 * </pre>
 */
final class MenuButton {
    private Image image;
    private Image shadow;
    private int[][] frames;
    private int levels = 1;
    private int first = 0;

    MenuButton() {
    }

    /** Reads a .GT resource. */
    static MenuButton load(String path) throws Exception {
        InputStream in = MenuButton.class.getResourceAsStream(path);
        StringBuffer text = new StringBuffer();
        for (int ch = in.read(); ch != -1; ch = in.read()) {
            text.append((char) ch);
        }
        in.close();
        MenuButton sheet = new MenuButton();
        Vector rects = new Vector();
        String rest = text.toString();
        while (rest.length() > 0) {
            int end = rest.indexOf('\n');
            String line = (end < 0 ? rest : rest.substring(0, end)).trim();
            rest = end < 0 ? "" : rest.substring(end + 1);
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            if (line.startsWith("image ")) {
                sheet.image = Image.createImage(line.substring(6).trim());
            } else if (line.startsWith("levels ")) {
                sheet.levels = Integer.parseInt(line.substring(7).trim());
            } else {
                int[] rect = new int[4];
                for (int i = 0; i < 4; i++) {
                    line = line.trim();
                    int space = line.indexOf(' ');
                    rect[i] = Integer.parseInt(space < 0 ? line : line.substring(0, space));
                    line = space < 0 ? "" : line.substring(space + 1);
                }
                rects.addElement(rect);
            }
        }
        sheet.frames = new int[rects.size()][];
        rects.copyInto(sheet.frames);
        return sheet;
    }

    /** Takes a loaded sheet; with shadow, also makes the darkened copy that drawShadow draws. */
    void init(MenuButton sheet, boolean shadow) {
        image = sheet.image;
        frames = sheet.frames;
        levels = sheet.levels;
        first = 0;
        if (shadow) {
            int w = image.getWidth();
            int h = image.getHeight();
            int[] rgb = new int[w * h];
            image.getRGB(rgb, 0, w, 0, 0, w, h);
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = (rgb[i] & 0xff000000) | ((rgb[i] >> 1) & 0x7f7f7f);
            }
            this.shadow = Image.createRGBImage(rgb, w, h, true);
        }
    }

    /** The number of frames of one level. */
    int frameCount() {
        return frames.length / levels;
    }

    int getWidth(int frame) {
        return frames[first + frame][2];
    }

    int getHeight(int frame) {
        return frames[first + frame][3];
    }

    void setLevel(int level) {
        first = (level % levels) * frameCount();
    }

    void draw(Graphics g, int frame, int x, int y, int anchor) {
        drawFrom(image, g, frame, x, y, anchor);
    }

    void drawShadow(Graphics g, int frame, int x, int y, int anchor) {
        drawFrom(shadow, g, frame, x, y, anchor);
    }

    private void drawFrom(Image from, Graphics g, int frame, int x, int y, int anchor) {
        int[] rect = frames[first + frame];
        g.drawRegion(from, rect[0], rect[1], rect[2], rect[3], Sprite.TRANS_NONE, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }
}
