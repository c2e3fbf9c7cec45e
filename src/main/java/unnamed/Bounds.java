package unnamed;

/**
 * The game's static globals: screen size and state, circle sizes, the per-frame scroll, the chain multiplier,
 * the colour table and layout constants.
 */
final class Bounds {
    /** the screen */
    static int width, height;
    /** the game's screen state (0 splash, 1 loading, 2 menu, 3 round, ...) */
    static int state = 0;
    /** the circle's size: normal, with the purple power, with the red power */
    static int normalCircleSize, purpleCircleSize, redCircleSize;
    /** the height above a taken spring at which its score popup starts */
    static int popupRise;
    /** the chain multiplier */
    static int bonusFactor = 3;
    /** a spring's colour by its kind: 0 purple, 1 red, 2 green, 3 blue, 4 yellow, 5 white */
    static int[] colors = {13791743, 16711680, 3603968, 232179, 15790855, 16777215};
    /** the male mode's link colours, as R, G, B */
    static int[][] baseColors = {{30, 144, 255}, {0, 120, 215}, {65, 105, 225}};

    /** the per-frame upward scroll and its growth */
    static double scrollStep = 5.0, scrollStepGrowth = 0.5, scrollStepMax = 10.0, scrollStepBase = 5.0;
    /** the circle's shrink rate and its growth */
    static double shrinkRate = 3.0, purpleShrinkRate = 3.5, shrinkGrowth = 0.5, shrinkRateMax = 6.0;
    /** the spacing of new springs, and its growth */
    static int springGapMax = 120, springGapMaxLimit = 200, springGapMin = 90, springGapMinLimit = 150;

    /** layout: middle tiles of a pause-menu button, padding of a menu item, pointer indent, text offsets */
    static int middleCount = 8, itemPadding = 0, indent = 2, textOffset = 20, textCorrectionY = 0;
    /** the spring-info popup: horizontal shift, middle segments, tail offset */
    static int offsetX = 0, segmentCount = 8, tailOffsetY = 0;

    /** background tile frames of a level: top right, bottom left, bottom right and the side strip */
    static final int FRAME_OFFSET_A = 1, FRAME_OFFSET_B = 2, FRAME_OFFSET_C = 3, FRAME_OFFSET_D = 4;
    /**
     * Same values as FRAME_OFFSET_A to D under other names; changing one set does not change the
     * other.
     */
    static final int FRAME_OFFSET_1A = 1, FRAME_OFFSET_1B = 2, FRAME_OFFSET_1C = 3, FRAME_OFFSET_1D = 4;
}
