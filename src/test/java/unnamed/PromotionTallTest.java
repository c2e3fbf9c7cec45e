package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/** The promotion list on a tall touch phone (240x480), where an app's page shows the app's icon. */
public class PromotionTallTest {

    @Test
    public void anAppsPageOpensBeforeItsIconHasCome() throws Exception {
        MIDlet midlet = Phone.startTall("com.elmerio.promotion.MainMidlet");
        Phone.waitFor(() -> Phone.get(midlet, "promotionScreen") != null && Phone.screen() == Phone.get(midlet, "promotionScreen"), 10000);
        PromotionCanvas promo = (PromotionCanvas) Phone.screen();
        // the list comes, then its server is gone: the icon cannot be had
        Phone.stopServer();
        String list = "listofitem=1#title0=Tile Twist#imageurl0=http://127.0.0.1:" + Phone.PORT + "/promotion/icon/3.png#"
                + "appurl0=http://www.getjar.com/mobile/tile-twist#description0=Turn the tiles until the picture is whole.#";
        Phone.answerOnce("HTTP/1.1 200 OK\r\nContent-Length: " + list.length() + "\r\n\r\n" + list);
        promo.pointerPressed(100, 100);
        AppListCanvas apps = (AppListCanvas) Phone.get(promo, "promoScreen");
        Phone.waitFor(() -> (Integer) Phone.get(apps, "screenState") == 1 && (Boolean) Phone.get(apps, "hasError"), 5000);

        // three columns of 60x60 places: the first at x 10, y 30
        apps.pointerPressed(40, 60);
        apps.pointerReleased(40, 60);
        assertEquals("a tap shows the app", 2, Phone.get(apps, "screenState"));
        assertEquals("its page, with no icon yet", 0x023457, PromotionTest.pixel(apps, 20, 20));
    }
}
