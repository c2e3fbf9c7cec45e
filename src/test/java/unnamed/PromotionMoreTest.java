package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game's More item on a touch phone: the promotion list, browsed by taps (the game and its menu need their own phone). */
public class PromotionMoreTest {

    @Test
    public void moreOpensTheListAndTapsBrowseIt() throws Exception {
        GameCanvas game = Game.onTouch();
        // More is the menu cell that pointerReleased answers with case 3 (grid 2,0): centre x = 2 cells right of menuGridX
        int ch = GameCanvas.cellHeight, th = ((BitmapFont) Phone.get(game, "textRenderer")).getHeight(1);
        Game.tap(Bounds.width / 2 - (int) GameCanvas.scrollX, Bounds.height / 2 - 2 * ch - th - (int) GameCanvas.scrollY + ch / 2);
        Phone.waitFor(() -> Phone.screen() instanceof AppListCanvas, 5000);
        AppListCanvas list = (AppListCanvas) Phone.screen();
        Phone.waitFor(() -> Phone.get(list, "itemImages") != null && ((Object[]) Phone.get(list, "itemImages"))[2] != null, 5000);
        assertArrayEquals(new String[] {"Spiral Affair", "Brick Rush", "Star Hopper"}, (String[]) Phone.get(list, "titles"));
        assertEquals("the Brick Rush icon", 0xff6600, PromotionTest.pixel(list, 83, 135));

        // 176x220: one column of 60x60 icons at x 58, y 30/110/190; Download at the bottom left, Back at the bottom right
        int[][] apps = {{140, 1}, {195, 2}};
        for (int[] app : apps) {
            tap(list, 88, app[0]);
            assertEquals("a tap focuses the app", app[1], Phone.get(list, "selectedIndex"));
            assertEquals("and shows it", 2, Phone.get(list, "screenState"));
            tap(list, 30, 215);
            tap(list, 160, 215);
            assertEquals("Back returns to the list", 1, Phone.get(list, "screenState"));
        }
        assertEquals("Download opens the apps' pages", "[http://www.getjar.com/mobile/brick-rush, http://www.getjar.com/mobile/star-hopper]",
                Phone.opened.toString());
        tap(list, 160, 215);
        Phone.waitFor(() -> Phone.screen() == game, 5000); // Back returns to the game
        assertEquals(2, Bounds.state);
    }

    private static void tap(AppListCanvas list, int x, int y) throws Exception {
        list.pointerPressed(x, y);
        list.pointerReleased(x, y);
    }
}
