/*
 * Steps the menu pointer with KEY_NUM6 on a keypad phone, opening and backing out of each page
 * that has one. It then starts a female round and takes its first spring with KEY_NUM5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameMenuTest {

    @Test
    public void keysWalkTheMenuIntoARound() throws Exception {
        GameCanvas game = Game.onKeypad();
        assertEquals(0, Game.menuPage());
        // 6 moves the pointer round the menu: Help, More, Sound, Score, About, Exit, Play
        int[][] items = {{5, 1, 10}, {3, 0, -1}, {1, 1, -1}, {1, 3, 16}, {3, 4, 23}, {5, 3, 20}};
        // Each row holds the grid row and column expected after one KEY_NUM6, then the page
        // KEY_NUM5 should open there; -1 means the cell is passed without opening.
        for (int i = 0; i < items.length; i++) {
            Game.press(Canvas.KEY_NUM6);
            assertEquals(items[i][0], Phone.get(game, "gridRow"));
            assertEquals(items[i][1], Phone.get(game, "gridCol"));
            if (items[i][2] > 0) {
                Game.press(Canvas.KEY_NUM5);
                assertEquals(items[i][2], Game.menuPage());
                Game.press(Game.RIGHT_SOFT);
                assertEquals("Back returns to the menu", 0, Game.menuPage());
                // Points at the cell again after Back so that the next KEY_NUM6 steps on from it.
                Game.pointAt(items[i][0], items[i][1]);
            }
        }
        Game.press(Canvas.KEY_NUM6);
        Game.play(0);
        assertEquals(3, Bounds.state);
        assertTrue(GameCanvas.femaleMode);
        Game.press(Canvas.KEY_NUM5);
        assertNotNull("5 takes the first spring", GameCanvas.currentSpring);
    }
}
