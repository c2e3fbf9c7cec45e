package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * BitmapFont - bitmap font renderer.
 * Handles text rendering and measurement for the game.
 */
public final class BitmapFont {
    /**
     * Sheet for font type 1; glyphs are cut from it using bigX, bigY, bigWidths and regionHeight.
     */
    private Image bigFontImage = null;
    /**
     * Sheet for font type 2; each small glyph is cut at the full height of this image.
     */
    private Image fontImage = null;

    // Character set for large font (printable ASCII plus the copyright sign)
    private static int[] charSet = {
        32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
        42, 43, 44, 45, 46, 47, 48, 49, 50, 51,
        52, 53, 54, 55, 56, 57, 58, 59, 60, 61,
        62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
        72, 73, 74, 75, 76, 77, 78, 79, 80, 81,
        82, 83, 84, 85, 86, 87, 88, 89, 90, 91,
        92, 93, 94, 95, 96, 97, 98, 99, 100, 101,
        102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
        112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 169};

    /**
     * Pixel width of each big glyph, indexed like charSet (96 entries). Example: 'A' is code 65 at
     * index 33, so its width is 12, and bigX and bigY give its top-left corner at (106, 19).
     */
    private static int[] bigWidths = {5, 6, 7, 13, 8, 14, 16, 6, 8, 7,
        9, 10, 5, 6, 5, 11, 9, 8, 8, 8,
        9, 9, 10, 10, 9, 9, 5, 5, 10, 10,
        11, 8, 13, 12, 11, 11, 13, 11, 12, 12,
        16, 9, 9, 13, 11, 16, 16, 12, 11, 14,
        14, 9, 12, 14, 14, 18, 14, 14, 12, 7,
        9, 8, 10, 9, 5, 8, 8, 7, 12, 7,
        12, 8, 9, 6, 8, 11, 8, 12, 9, 8,
        9, 8, 7, 7, 7, 10, 9, 13, 10, 9,
        9, 7, 9, 6, 10, 13};

    private static int[] bigX = {24, 226, 156, 192, 138, 87, 53, 212, 75, 196,
        218, 11, 6, 233, 12, 169, 10, 39, 120, 93,
        20, 88, 22, 55, 208, 98, 0, 18, 33, 44,
        193, 30, 220, 106, 205, 217, 0, 229, 132, 119,
        19, 108, 118, 206, 181, 70, 36, 80, 157, 132,
        162, 138, 93, 177, 117, 0, 102, 147, 67, 180,
        148, 66, 0, 158, 247, 48, 57, 248, 54, 248,
        41, 102, 168, 219, 129, 145, 147, 28, 178, 84,
        188, 111, 164, 172, 204, 241, 198, 14, 66, 228,
        238, 188, 0, 240, 77, 234};

    private static int[] bigY = {76, 57, 57, 0, 57, 0, 0, 57, 57, 57,
        38, 38, 76, 57, 76, 19, 57, 57, 57, 57,
        57, 38, 38, 38, 38, 38, 76, 76, 38, 38,
        19, 57, 0, 19, 19, 19, 19, 19, 19, 19,
        0, 38, 38, 0, 19, 0, 0, 19, 19, 0,
        0, 38, 19, 0, 0, 0, 0, 0, 19, 57,
        38, 57, 38, 38, 57, 57, 57, 0, 19, 38,
        19, 57, 38, 57, 57, 19, 57, 19, 38, 57,
        38, 57, 57, 57, 57, 19, 38, 19, 38, 38,
        38, 57, 57, 57, 38, 0};

    // Small font character set (digits and 'X')
    private static int[] smallCodes = {
        48, 49, 50, 51, 52, 53, 54, 55, 56, 57, // digits
        88  // 'X'
    };

    /**
     * Small glyph widths in smallCodes order, so a digit's index equals its value: '1' is 6 pixels
     * wide and starts at x 15. smallY is 0 throughout, so the small sheet holds a single row.
     */
    private static int[] smallWidths = {8, 6, 9, 10, 9, 11, 9, 9, 11, 10, 13};
    private static int[] smallX = {0, 15, 27, 41, 58, 72, 90, 106, 121, 137, 154};
    private static int[] smallY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Height of every big glyph region and the line advance for big-font newlines; getHeight also
     * reports it for the small font.
     */
    private int regionHeight = 18;

    // Alternative glyph tables that are built but never used
    static {
        // These arrays are locals of the initializer, so nothing outside this block can reach
        // them. They follow the big-font layout, with rows 17 pixels apart.
        int[] altCharSet = {32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56,
                57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
                83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106,
                107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 169};
        int[] altWidths = {4, 5, 7, 11, 8, 12, 14, 6, 7, 6, 8, 10, 4, 5, 4, 10, 8, 7, 8, 7, 8, 8, 9, 9, 8, 8, 5, 4, 9, 9, 9,
                7, 12, 11, 10, 9, 12, 10, 11, 11, 13, 8, 8, 12, 10, 14, 14, 10, 10, 12, 12, 8, 11, 12, 12, 15, 11, 12,
                10, 7, 8, 7, 8, 8, 5, 7, 7, 6, 10, 6, 11, 7, 8, 5, 8, 10, 7, 11, 8, 7, 8, 7, 7, 6, 7, 7, 7, 11, 9, 8, 8,
                7, 8, 6, 9, 12};
        int[] altX = {159, 136, 8, 217, 144, 127, 31, 102, 222, 116, 180, 93, 164, 130, 169, 115, 189, 246, 0, 0, 9, 18,
                210, 170, 135, 27, 148, 154, 180, 190, 200, 80, 101, 24, 137, 220, 166, 148, 0, 229, 61, 36, 45, 153,
                159, 16, 46, 126, 104, 75, 192, 63, 36, 179, 140, 0, 12, 88, 82, 56, 72, 72, 81, 90, 142, 206, 214, 88,
                71, 95, 241, 230, 99, 250, 108, 60, 16, 205, 117, 24, 126, 238, 32, 109, 198, 40, 48, 48, 230, 153, 162,
                64, 171, 123, 240, 114};
        int[] altY = {51, 51, 51, 0, 34, 0, 0, 51, 34, 51, 34, 17, 51, 51, 51, 17, 34, 34, 34, 51, 34, 34, 17, 17, 34,
                34, 51, 51, 17, 17, 17, 51, 0, 17, 17, 17, 0, 17, 17, 0, 0, 34, 34, 0, 17, 0, 0, 17, 17, 0, 0, 34, 17,
                0, 0, 0, 17, 0, 17, 51, 34, 51, 34, 34, 51, 34, 34, 51, 17, 51, 0, 34, 34, 17, 34, 17, 51, 0, 34, 51,
                34, 34, 51, 51, 34, 51, 51, 17, 17, 34, 34, 51, 34, 51, 17, 0};
    }

    /**
     * Create a new BitmapFont.
     */
    public BitmapFont() {
        // A failed load is silently ignored, which leaves the image fields null for later draws.
        try {
            bigFontImage = Image.createImage("/bigfont_0.png");
            fontImage = Image.createImage("/font.png");
        } catch (Exception e) {
        }
    }

    /**
     * Draw text using the specified font.
     *
     * @param g         Graphics context
     * @param text      Text to draw
     * @param x         X position
     * @param y         Y position
     * @param fontType  Font type (1 = big, 2 = small)
     */
    public final void drawText(Graphics g, String text, int x, int y, int fontType) {
        int textX = x;
        int textY = y;

        // Draw using big font
        if (fontType == 1) {
            // Characters that match no charSet entry, including '\n', draw nothing and add no
            // width of their own.
            for (int i = 0; i < text.length(); i++) {
                // A space also matches code 32 at charSet index 0 below, so it advances 4 plus
                // bigWidths[0] = 5, which is 9 pixels in total.
                if (text.charAt(i) == ' ') {
                    textX += 4;
                }
                if (text.charAt(i) == '\n') {
                    // Returns the pen to the starting x and drops it one big glyph height per
                    // line.
                    textY += regionHeight;
                    textX = x;
                }

                // Find character in charset
                for (int j = 0; j < charSet.length; j++) {
                    if (charSet[j] == text.charAt(i)) {
                        // Transform 0 copies the glyph unrotated, and anchor 0 places its top-left
                        // corner at the pen.
                        g.drawRegion(bigFontImage, bigX[j], bigY[j],
                                bigWidths[j], regionHeight, 0, textX, textY,
                                0);
                        textX += bigWidths[j];
                        break;
                    }
                }
            }
        }

        // Draw using small font
        if (fontType == 2) {
            for (int i = 0; i < text.length(); i++) {
                // The small set has no space glyph, so a space advances exactly 4 pixels.
                if (text.charAt(i) == ' ') {
                    textX += 4;
                }
                if (text.charAt(i) == '\n') {
                    // Small-font lines are 10 pixels apart, regardless of the image height used
                    // for each glyph.
                    textY += 10;
                    textX = x;
                }

                // Find character in smallCodes
                for (int j = 0; j < smallCodes.length; j++) {
                    if (smallCodes[j] == text.charAt(i)) {
                        g.drawRegion(fontImage, smallX[j], smallY[j],
                                smallWidths[j], fontImage.getHeight(), 0, textX, textY,
                                0);
                        textX += smallWidths[j];
                        break;
                    }
                }
            }
        }
    }

    /**
     * Measure the pixel width of a string in the given font.
     *
     * @param text      Text to measure
     * @param fontType  Font type (1 = big, 2 = small)
     * @return Width in pixels
     */
    public static int measureText(String text, int fontType) {
        // Applies the same advance rules as drawText, including the 9-pixel big-font space, so a
        // width computed here matches what is drawn. Newlines add nothing and start no new line,
        // so multi-line text is measured as one line. Example: "10" in font 2 gives 6 + 8 = 14.
        int width = 0;

        if (fontType == 1) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    width += 4;
                }

                for (int j = 0; j < charSet.length; j++) {
                    if (charSet[j] == text.charAt(i)) {
                        width += bigWidths[j];
                        break;
                    }
                }
            }
        }

        if (fontType == 2) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    width += 4;
                }

                for (int j = 0; j < smallCodes.length; j++) {
                    if (smallCodes[j] == text.charAt(i)) {
                        width += smallWidths[j];
                        break;
                    }
                }
            }
        }

        return width;
    }

    /**
     * Get the height of a font.
     *
     * @param fontType  Font type (1 = big, 2 = small)
     * @return Height in pixels
     */
    public final int getHeight(int fontType) {
        // Both font types report regionHeight, 18; any other type yields -1.
        switch (fontType) {
            case 1:
            case 2:
                return regionHeight;
            default:
                return -1;
        }
    }
}
