package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Test helper: the game (TM_Spiral) on a phone, driven by its keys as a player would.
 */
final class Game {
    /**
     * Soft-key codes passed straight to keyPressed: left is Like, right is Back or pause.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static GameCanvas canvas;

    /** Starts the game on a keypad phone and waits for the menu. */
    static GameCanvas onKeypad() throws Exception {
        Phone.startKeypad("unnamed.TM_Spiral");
        return menu();
    }

    /** Starts the game on a touch phone and waits for the menu. */
    static GameCanvas onTouch() throws Exception {
        Phone.start("unnamed.TM_Spiral");
        return menu();
    }

    private static GameCanvas menu() throws Exception {
        // The menu counts as ready only when state is 2 and the game canvas is on screen.
        Phone.waitFor(() -> Bounds.state == 2 && Phone.screen() instanceof GameCanvas, 30000);
        canvas = (GameCanvas) Phone.screen();
        settle();
        return canvas;
    }

    /** Presses and lets go of a key, then waits for the screen to stop moving. */
    static void press(int key) throws Exception {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        settle();
    }

    static void tap(int x, int y) throws Exception {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        settle();
    }

    static void settle() throws Exception {
        Phone.pause(60);
        // The 60 ms pause gives a started slide time to move off zero. Then both offsets must read
        // 0 again.
        Phone.waitFor(() -> (int) (double) (Double) Phone.get(canvas, "slideX") == 0
                && (int) (double) (Double) Phone.get(canvas, "slideY") == 0, 10000);
    }

    static int menuPage() {
        return (Integer) Phone.get(canvas, "menuPage");
    }

    /** From the menu's first item (Play), presses 6 until the pointer is on the item with that grid position. */
    static void pointAt(int row, int col) throws Exception {
        // At most 7 presses, one lap of the menu. If the item is never found, it returns wherever
        // the pointer is.
        for (int i = 0; i < 7 && !((Integer) Phone.get(canvas, "gridRow") == row && (Integer) Phone.get(canvas, "gridCol") == col); i++) {
            press(Canvas.KEY_NUM6);
        }
    }

    /** Menu -> Play -> the mode (0 Female, 1 Male): a round on its field, before the first spring. */
    static void play(int mode) throws Exception {
        press(Canvas.KEY_NUM5);
        // 8 moves the mode choice from Female down to Male.
        if (mode == 1) {
            press(Canvas.KEY_NUM8);
        }
        press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 3, 10000);
        // Waits out the 3-2-1 so the next key press reaches the round.
        Phone.waitFor(() -> !(Boolean) Phone.get(canvas, "countingDown"), 10000);
    }
}
