/*
 * Plays a touch phone's menu by taps: Exit then Back, then Play, then Female on the mode menu.
 * Once the countdown ends, a tap on the field's first spring takes it and starts the chain at 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GameTouchTest {

    @Test
    public void tapsOpenTheMenuAndTakeTheFirstSpring() throws Exception {
        GameCanvas game = Game.onTouch();
        // Taps add half a cell so they land inside a cell rather than on its top-left corner.
        int half = GameCanvas.cellWidth / 2;
        Game.tap(Bounds.width / 2 + 2 * GameCanvas.cellWidth, Bounds.height / 2 + GameCanvas.cellHeight); // Exit
        assertEquals(20, Game.menuPage());
        Game.tap(Bounds.width - 10, Bounds.height - 10); // Back
        assertEquals(0, Game.menuPage());
        Game.tap(Bounds.width / 2, Bounds.height / 2); // Play
        assertEquals(13, Game.menuPage());
        // modeMenuX and modeMenuY are field coordinates held as doubles; subtracting the scroll
        // turns them into screen coordinates.
        int x = (int) (double) (Double) Phone.get(game, "modeMenuX") - (int) GameCanvas.scrollX + half;
        int y = (int) (double) (Double) Phone.get(game, "modeMenuY") - (int) GameCanvas.scrollY + half;
        Game.tap(x, y); // Female
        // Allows up to 10 s for the round state and the end of its countdown before a spring is
        // tapped.
        Phone.waitFor(() -> Bounds.state == 3 && !(Boolean) Phone.get(game, "countingDown"), 10000);
        assertNull(GameCanvas.currentSpring);
        Backdrop field = (Backdrop) Phone.get(GameCanvas.class, "backdrop");
        Bubble first = (Bubble) field.bubbles.elementAt(0);
        game.pointerPressed(first.x - (int) GameCanvas.scrollX + half, first.y - (int) GameCanvas.scrollY + half);
        game.pointerReleased(first.x - (int) GameCanvas.scrollX + half, first.y - (int) GameCanvas.scrollY + half);
        assertNotNull("the tapped spring is taken", GameCanvas.currentSpring);
        assertEquals(1, GameCanvas.chain);
    }
}
