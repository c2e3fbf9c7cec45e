/*
 * Full-screen splash with two screens chosen by screenState: 0 shows a banner with a like button
 * bottom-right and an exit button bottom-left, 1 shows a page image with back and URL buttons. On
 * screen 0, like opens a web page through platformRequest and exit destroys the MIDlet at once. On
 * screen 1, a press only sets a flag and the release acts: back returns to screen 0 via openUrl
 * and URL opens the stored url. run repaints every 80 ms unless hideNotify has paused it;
 * showNotify resumes and restores the screen last painted.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class SplashCanvas extends Canvas implements Runnable {

    public SplashCanvas(MIDlet midlet) {
        // We need to prepare the keymaps
        KeyMap.init(this);
        KeyMap.bind(this);

        this.midlet = midlet;

        setFullScreenMode(true);

        try {
            bannerImage = Image.createImage("/twistcanvas/banner.png");
            likeOnImage = Image.createImage("/twistcanvas/likeon.png");
            exitOnImage = Image.createImage("/twistcanvas/exiton.png");
            likeImage = Image.createImage("/twistcanvas/like.png");
            exitImage = Image.createImage("/twistcanvas/exit.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores screenType and parent: it only switches to screen 0 and stores url, which the URL
     * button on screen 1 later opens.
     */
    public final void openUrl(int screenType, String url, Canvas parent) {
        screenState = 0;
        this.url = url;
    }

    protected final void paint(Graphics g) {
        // While hidden nothing is drawn; hideNotify and showNotify toggle paused.
        if (paused) {
            return;
        }

        // Layout runs once, at the first unpaused paint, and getWidth and getHeight are read only
        // there; needsLayout is never set again, so later size changes keep the first positions.
        if (needsLayout) {
            layout();
            needsLayout = false;
        }

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);

        switch (screenState) {
            case 0:
                // Recording the painted screen lets showNotify restore it after the canvas is
                // hidden and shown again.
                lastScreenState = 0;
                g.drawImage(bannerImage, width / 2, height / 2, Graphics.VCENTER
                        | Graphics.HCENTER);
                drawButtons(g);
                break;
            case 1:
                lastScreenState = 1;
                g.drawImage(pageImage, width / 2, height / 2,
                        Graphics.VCENTER | Graphics.HCENTER);
                drawButtons(g);
                break;
        }

    }

    private void drawButtons(Graphics g) {
        switch (screenState) {
            case 0:
                if (likePressed) {
                    g.drawImage(likeOnImage, likeX, likeY, 0);
                } else {
                    g.drawImage(likeImage, likeX, likeY, 0);
                }

                if (exitPressed) {
                    g.drawImage(exitOnImage, exitX, exitY, 0);
                } else {
                    g.drawImage(exitImage, exitX, exitY, 0);
                }
                break;

            case 1:
                // show back button here
                g.drawImage(backButtonImage, 0, 0, 0);
                // Both offset expressions reduce to zero (width 40 gives 0 + 20 - 20), so this
                // draws the image again at the top-left corner, the same spot as the line above.
                g.drawImage(backButtonImage,
                        (0 + (backButtonImage.getWidth() / 2) - ((backButtonImage)
                                .getWidth() / 2)),
                        (0 + (backButtonImage.getHeight() / 2) - ((backButtonImage)
                                .getHeight() / 2)),
                        0);

                // show url button here
                g.drawImage(urlButtonImage, 0, 0, 0);
                // Same zero offsets: the URL image also lands at the origin, on top of the back
                // image.
                g.drawImage(urlButtonImage,
                        (0 + (urlButtonImage.getWidth() / 2) - ((urlButtonImage)
                                .getWidth() / 2)),
                        (0 + (urlButtonImage.getHeight() / 2) - ((urlButtonImage)
                                .getHeight() / 2)),
                        0);
                break;
        }
    }

    private void layout() {
        width = getWidth();
        height = getHeight();

        // Buttons sit 4 px inside the bottom corners, sized by the highlighted images. On a
        // 240x320 screen with a 60x40 like image, likeX = 240 - 4 - 60 = 176 and likeY = 320 - 40
        // - 4 = 276.
        exitX = 4;
        exitY = height - exitOnImage.getHeight() - 4;
        likeX = width - 4 - likeOnImage.getWidth();
        likeY = height - likeOnImage.getHeight() - 4;
    }

    /**
     * Static helper that makes any canvas current on the given MIDlet's display.
     */
    public static void showScreen(MIDlet midlet, Canvas c) {
        Display display = Display.getDisplay(midlet);
        display.setCurrent(c);
    }

    private void returnToStart() {
        // Switches to screen 0 and sets the stored url to the empty string.
        openUrl(0, "", this);
    }

    protected final void pointerPressed(int px, int py) {
        switch (screenState) {
            case 0:
                // check for the like button here
                if (px > likeX && px < likeX + likeOnImage.getWidth()
                        && py > likeY && py < likeY + likeOnImage.getHeight()) {
                    // Bounds are strict, so taps on a button's edge pixels miss. Both the
                    // ConnectionNotFoundException from platformRequest and the
                    // InterruptedException from sleep land in this catch. The 1.5 s sleep holds
                    // this pointer callback.
                    try {
                        likePressed = true;
                        midlet.platformRequest("http://m.facebook.com/examplestudio");
                        Thread.sleep(1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (px > exitX && px < exitX + exitOnImage.getWidth()
                        && py > exitY && py < exitY + exitOnImage.getHeight()) {
                    // notifyDestroyed reports the MIDlet as ended without calling destroyApp.
                    exitPressed = true;
                    midlet.notifyDestroyed();
                }

                break;
            case 1:
                // check for back here
                if (px > 0 && px < 0 + backButtonImage.getWidth() && py > 0
                        && py < 0 + backButtonImage.getHeight()) {
                    // On screen 1 a press only arms a flag and pointerReleased performs the
                    // action. Both buttons use the same rectangle at the origin, so one tap there
                    // arms both.
                    backPressed = true;
                }
                // check for url here
                if (px > 0 && px < 0 + urlButtonImage.getWidth() && py > 0
                        && py < 0 + urlButtonImage.getHeight()) {
                    urlPressed = true;
                }
                break;
        }
    }

    protected final void pointerReleased(int px, int py) {
        switch (screenState) {
            case 1:
                // The release position is not checked: any release after an armed press fires the
                // action, and back runs before URL if both are armed.
                if (backPressed) {
                    backPressed = false;
                    returnToStart();
                }

                if (urlPressed) {
                    urlPressed = false;
                    try {
                        // If back was armed too, returnToStart has just set url to the empty
                        // string.
                        midlet.platformRequest(url);
                    } catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    protected final void keyPressed(int keyCode) {

        // getGameAction returns 0 for keys with no game action. If none of the digit keys has one,
        // the letters below are translated to keypad codes before any comparison, so pressing g is
        // handled as KEY_NUM5.
        if (getGameAction(KEY_NUM0) == 0 && getGameAction(KEY_NUM1) == 0
                && getGameAction(KEY_NUM2) == 0
                && getGameAction(KEY_NUM3) == 0
                && getGameAction(KEY_NUM4) == 0
                && getGameAction(KEY_NUM5) == 0
                && getGameAction(KEY_NUM6) == 0
                && getGameAction(KEY_NUM7) == 0
                && getGameAction(KEY_NUM8) == 0
                && getGameAction(KEY_NUM9) == 0) {
            // We set the keycodes: QWERTY letter keys stand in for the keypad
            boolean found = false;
            // The letters form a keypad grid: r t y, f g h and v b n give 1 to 9, and u m j give
            // star, 0 and pound.
            if (keyCode == 'j') {
                keyCode = KEY_POUND;
                found = true;
            }

            if (keyCode == 'u') {
                keyCode = KEY_STAR;
                found = true;
            }

            if (keyCode == 'm') {
                keyCode = KEY_NUM0;
                found = true;
            }

            if (keyCode == 'r') {
                keyCode = KEY_NUM1;
                found = true;
            }

            if (keyCode == 't') {
                keyCode = KEY_NUM2;
                found = true;
            }

            if (keyCode == 'y' && !found) {
                keyCode = KEY_NUM3;
                found = true;
            }

            if (keyCode == 'f' && !found) {
                keyCode = KEY_NUM4;
                found = true;
            }

            if (keyCode == 'g' && !found) {
                keyCode = KEY_NUM5;
                found = true;
            }

            if (keyCode == 'h' && !found) {
                keyCode = KEY_NUM6;
                found = true;
            }

            if (keyCode == 'v' && !found) {
                keyCode = KEY_NUM7;
                found = true;
            }

            if (keyCode == 'b' && !found) {
                keyCode = KEY_NUM8;
                found = true;
            }

            if (keyCode == 'n' && !found) {
                keyCode = KEY_NUM9;
            }

        }
        getGameAction(keyCode);
        switch (screenState) {
            case 0:
                if (keyCode == KeyMap.leftSoftKey(this)) {
                    try {
                        likePressed = true;
                        midlet.platformRequest("http://m.facebook.com/examplestudio");
                        Thread.sleep(1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Right soft key exits
                if (keyCode == KeyMap.rightSoftKey(this) ) {
                    exitPressed = true;
                    midlet.notifyDestroyed();
                }
                break;
            case 1:
                // check for back here
                if (keyCode == KeyMap.leftSoftKey(this)) {
                    // Only flags are set here; keyReleased acts on the raw released code, without
                    // the letter translation or a check of these flags.
                    backPressed = true;
                }
                // check for url here
                if (keyCode == KeyMap.rightSoftKey(this)) {
                    urlPressed = true;
                }
                break;
        }
    }

    protected final void keyReleased(int keyCode) {
        switch (screenState) {
            case 1:
                // Acts on the released code alone, whether or not a matching press was seen on
                // this screen.
                if (keyCode == KeyMap.leftSoftKey(this)) {
                    backPressed = false;
                    returnToStart();
                }
                // check for url here
                if (keyCode == KeyMap.rightSoftKey(this)) {
                    urlPressed = false;
                    try {
                        midlet.platformRequest(url);
                    } catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public final void run() {
        while (true) {
            // While paused, poll every 20 ms without repainting; the interrupt is ignored.
            if (paused) {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                continue;
            }
            try {
                // An 80 ms pause gives roughly 12 repaints per second.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            repaint();
        }
    }

    protected final void showNotify() {
        paused = false;
        // Only values 0 and 1 are restored; each time the canvas is shown, screenState follows the
        // last screen paint drew.
        switch (lastScreenState) {
            case 0:
                screenState = 0;
                break;
            case 1:
                screenState = 1;
                break;
        }
    }

    protected final void hideNotify() {
        // The instanceof test prints true for any non-null midlet.
        System.out.println("Splash Hide" + (midlet instanceof MIDlet));
        paused = true;
    }

    private MIDlet midlet;

    private int width;
    private int height;

    private Image bannerImage = null;
    private Image likeOnImage = null;
    private Image exitOnImage = null;
    private Image likeImage = null;
    private Image exitImage = null;
    /**
     * Static, so shared by every instance; unlike the five images above, the constructor does not
     * load these.
     */
    private static Image backButtonImage = null;
    private static Image urlButtonImage = null;
    private static Image pageImage = null;
    private static Image cachedImage4 = null;
    private static Image cachedImage5 = null;

    private int likeX;
    private int likeY;
    private int exitX;
    private int exitY;

    /**
     * likePressed and exitPressed choose the highlighted images in drawButtons; urlPressed and
     * backPressed arm the screen 1 actions.
     */
    private boolean likePressed = false;
    private boolean exitPressed = false;
    private boolean urlPressed = false;
    private boolean backPressed = false;
    private boolean needsLayout = true;

    /**
     * Starts at 1, but showNotify copies lastScreenState, initially 0, into it whenever the canvas
     * is shown.
     */
    private int screenState = 1;
    private int lastScreenState = 0;

    private String url;

    private boolean paused = false;

}
