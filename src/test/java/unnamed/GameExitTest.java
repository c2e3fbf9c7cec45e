/*
 * Takes the Exit item on a keypad phone. Two KEY_NUM5 presses pass through the confirm page to a
 * SplashCanvas, whose soft keys open one URL and then end the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameExitTest {

    @Test
    public void exitAsksThenLeavesThroughTheLikePage() throws Exception {
        Game.onKeypad();
        Game.pointAt(5, 3);
        Game.press(Canvas.KEY_NUM5);
        assertEquals("Exit asks first", 20, Game.menuPage());
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Phone.screen() instanceof SplashCanvas, 5000);
        SplashCanvas page = (SplashCanvas) Phone.screen();
        // Raising needsLayout and waiting for it to clear makes sure the page has painted before
        // any key reaches it.
        Phone.set(page, "needsLayout", true);
        Phone.waitFor(() -> !(Boolean) Phone.get(page, "needsLayout"), 2000); // the page is drawn again while it shows
        page.keyPressed(Game.LEFT_SOFT);
        assertEquals("Like opens the studio's page", 1, Phone.opened.size());
        page.keyPressed(Game.RIGHT_SOFT);
        assertTrue(Phone.destroyed);
    }
}
