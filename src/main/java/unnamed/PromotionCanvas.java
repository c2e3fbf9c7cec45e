/*
 * Full-screen canvas that, after begin, paints white and repaints itself about twelve times a
 * second on its own thread. In state 1, the fire key or a tap calls showPromo. showPromo builds an
 * AppListCanvas from a promotion URL, styles it with the color fields and makes it current. Before
 * begin the state is 0, so nothing is painted and input is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class PromotionCanvas extends Canvas implements Runnable {

    public PromotionCanvas(MIDlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    public final void begin() {
        state = 1;
        new Thread(this).start();
    }

    protected final void paint(Graphics g) {
        switch (state) {
            case 1:
                g.setColor(0xffffff);
                g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    public final void run() {
        while (true) {
            repaint();
            long start = System.currentTimeMillis();
            // Busy-waits with yield, never sleeping, for 1000 / 12 = 83 ms (integer division)
            // between repaints.
            while (System.currentTimeMillis() - start < 1000 / 12) {
                Thread.yield();
            }
        }
    }

    public final void showPromo(Canvas c, MIDlet midlet, String categories,
            String language, String screentype, String app_id) {
        // The query always sends screentype=1; the screentype argument only reaches the
        // AppListCanvas constructor.
        promoScreen = new AppListCanvas(
                midlet.getAppProperty("Promotion-Server") + "/promotion/newpromotion1.aspx?screentype=1&categories_a="
                        + categories + "&language_a=" + language + "&app_id="
                        + app_id + "&app_store=", c, midlet, screentype);
        // The fields feed differently named roles: bannerColor becomes the background, textColor
        // the panel and backgroundColor the text.
        promoScreen.setBackgroundColor(bannerColor);
        promoScreen.setBarColor(borderColor);
        promoScreen.setPanelColor(textColor);
        promoScreen.setTextColor(backgroundColor);
        promoScreen.setButtonColor(highlightColor);
        // Shown on the display of the MIDlet given to the constructor, not the midlet argument.
        Display.getDisplay(this.midlet).setCurrent(promoScreen);
    }

    protected final void keyPressed(int keyCode) {
        int a = getGameAction(keyCode);

        switch (state) {
            case 1:
                if (a == FIRE) {
                    showPromo(this, midlet, "Puzzle", "English", "3", "YOUR_APP_ID");
                }
        }
    }

    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        switch (state) {
            case 1:
                // Taps on row 0 or column 0 are ignored.
                if (x > 0 && y > 0) {
                    showPromo(this, midlet, "Puzzle", "English", "3", "YOUR_APP_ID");
                }
        }
    }

    private int state;

    private AppListCanvas promoScreen;

    private MIDlet midlet;

    public int bannerColor = 0x023457;
    private int highlightColor = 0x023457;
    public int backgroundColor = 0xffffff;
    private int borderColor = 0xccd4d7;
    public int textColor = 0xdbedf9;
}
