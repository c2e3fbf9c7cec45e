package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

import com.elmerio.promotion.MainMidlet;

public class PromotionTest {
    static final int NEXT = -6, BACK = -7;

    @Test
    public void keysBrowseTheListFromTheServerThenFromTheCache() throws Exception {
        MIDlet midlet = Phone.startKeypad("com.elmerio.promotion.MainMidlet");
        // wait for the MIDlet's own Display before asking for the screen (Display.getDisplay races when first called)
        Phone.waitFor(() -> Phone.get(midlet, "promotionScreen") != null && Phone.screen() == Phone.get(midlet, "promotionScreen"), 10000);
        PromotionCanvas promo = (PromotionCanvas) Phone.screen();
        assertEquals("a white screen", 0xffffff, pixel(promo, 10, 10));

        // first visit with the stand-in stopped: "Connection Error"; Back must leave the next visit to ask again
        Phone.stopServer();
        AppListCanvas list = open(promo);
        Phone.waitFor(() -> (Boolean) Phone.get(list, "hasError"), 5000);
        press(list, BACK);
        Phone.waitFor(() -> Phone.screen() == promo, 5000); // Back returns

        // a reply that breaks off partway is an error too, not a list of what came
        String part = "listofitem=2#title0=Tile Twist#";
        Phone.answerOnce("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n" + Integer.toHexString(part.length()) + "\r\n" + part + "\r\n");
        AppListCanvas cut = open(promo);
        Phone.waitFor(() -> (Boolean) Phone.get(cut, "hasError"), 5000);
        Phone.pause(300);
        assertEquals("Connection Error", 0, Phone.get(cut, "screenState"));
        press(cut, BACK);
        Phone.waitFor(() -> Phone.screen() == promo, 5000);

        Phone.startServer();
        AppListCanvas fetched = open(promo);
        assertTrue("Please Wait...", waiting);
        Phone.waitFor(() -> Phone.get(fetched, "itemImages") != null && ((Image[]) Phone.get(fetched, "itemImages"))[1] != null, 5000);
        assertEquals(2, Phone.get(fetched, "itemCount"));
        assertArrayEquals(new String[] {"Tile Twist", "Word Stack"}, (String[]) Phone.get(fetched, "titles"));
        // 176x220: one column of 60x60 places at x 58, y 30/110; the first icon (50x50, Tile Twist) is green
        assertEquals("the first icon is shown", 0x36fe00, pixel(fetched, 83, 55));

        int[][] focus = {{Canvas.DOWN, 1}, {Canvas.DOWN, 1}, {Canvas.UP, 0}, {Canvas.RIGHT, 1}};
        for (int[] step : focus) {
            press(fetched, fetched.getKeyCode(step[0]));
            assertEquals(step[1], Phone.get(fetched, "selectedIndex"));
        }
        press(fetched, NEXT);
        assertEquals("Next shows the app", 2, Phone.get(fetched, "screenState"));
        pixel(fetched, 0, 0); // paints the title and the description
        assertEquals("Stack letters into words before they fall.", ((String[]) Phone.get(fetched, "descriptions"))[1]);
        press(fetched, NEXT);
        assertEquals("Download opens the app's page", "[http://www.getjar.com/mobile/word-stack]", Phone.opened.toString());
        press(fetched, BACK);
        assertEquals(1, Phone.get(fetched, "screenState"));
        press(fetched, BACK);
        Phone.waitFor(() -> Phone.screen() == promo, 5000);

        Phone.stopServer(); // the next visit shows the kept list and icons
        AppListCanvas cached = open(promo);
        assertEquals("the list comes from the cache", 1, Phone.get(cached, "screenState"));
        assertArrayEquals(new String[] {"Tile Twist", "Word Stack"}, (String[]) Phone.get(cached, "titles"));
        assertEquals(0x36fe00, pixel(cached, 83, 55));
        ((MainMidlet) midlet).startApp(); // the phone resumes the MIDlet after a pause
        Phone.pause(300);
        assertSame("a resume keeps the screen that was showing", cached, Phone.screen());
        press(cached, BACK);
        Phone.waitFor(() -> Phone.screen() == promo, 5000);
    }

    static boolean waiting;

    /** FIRE on the white screen: the list it shows; waiting: it said "Please Wait..." as soon as it was made. */
    private static AppListCanvas open(PromotionCanvas promo) throws Exception {
        promo.keyPressed(promo.getKeyCode(Canvas.FIRE));
        AppListCanvas list = (AppListCanvas) Phone.get(promo, "promoScreen");
        waiting = (Integer) Phone.get(list, "screenState") == 0 && !(Boolean) Phone.get(list, "hasError");
        Phone.waitFor(() -> Phone.screen() == list, 5000);
        return list;
    }

    private static void press(AppListCanvas list, int key) throws Exception {
        list.keyPressed(key);
        list.keyReleased(key);
    }

    /** Paints the canvas onto black and reads one pixel (RGB). */
    static int pixel(Canvas canvas, int x, int y) {
        Image shot = Image.createImage(canvas.getWidth(), canvas.getHeight());
        shot.getGraphics().fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (canvas instanceof AppListCanvas) {
            ((AppListCanvas) canvas).paint(shot.getGraphics());
        } else {
            ((PromotionCanvas) canvas).paint(shot.getGraphics());
        }
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
}
