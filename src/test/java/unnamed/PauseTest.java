package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

    private static GameCanvas game;

    private static int step() {
        return (Integer) Phone.get(game, "countdownStep");
    }

    private static boolean counting() {
        return (Boolean) Phone.get(game, "countingDown");
    }

    /** The right soft key opens the pause menu on its first item, Resume. */
    private static void pause() throws Exception {
        Game.press(Game.RIGHT_SOFT);
        assertEquals("the pause menu", 6, Bounds.state);
        assertEquals(0, Phone.get(game, "pauseChoice"));
    }

    @Test
    public void pauseMenuResumesAfterACountdownAndAsksBeforeRestartOrHome() throws Exception {
        game = Game.onKeypad();
        Game.play(0);

        // Resume: the round comes back with 3-2-1 on it; 5 takes no spring until the count is over
        pause();
        // 5 on Resume, the first item.
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 3, 5000);
        List<Integer> steps = new ArrayList<>();
        while (counting()) {
            int s = step();
            // Each step is recorded once, when it changes. Integers from -128 to 127 are cached,
            // so != compares these small values correctly.
            if (steps.isEmpty() || steps.get(steps.size() - 1) != s) {
                steps.add(s);
            }
            if (s == 2) {
                // A press during the count must be ignored.
                game.keyPressed(Canvas.KEY_NUM5);
                game.keyReleased(Canvas.KEY_NUM5);
                assertNull("no spring is taken during the countdown", GameCanvas.currentSpring);
            }
            Thread.sleep(20);
            // Guards against a count that never ends.
            assertTrue("the countdown ends", steps.size() < 6);
        }
        assertEquals("3-2-1, then play", "[3, 2, 1]", steps.toString());
        assertEquals(3, Bounds.state);
        Game.press(Canvas.KEY_NUM5);
        assertNotNull("play goes on: 5 takes the first spring", GameCanvas.currentSpring);

        // Sound (third item) toggles the sound and the saved setting, and the pause menu stays
        pause();
        boolean sound = (Boolean) Phone.get(GameCanvas.class, "soundOn");
        // Two presses of 8 move from Resume to Sound, the third item.
        Game.press(Canvas.KEY_NUM8);
        Game.press(Canvas.KEY_NUM8);
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> (Boolean) Phone.get(GameCanvas.class, "soundOn") != sound, 3000);
        // Flag 5 means sound off, so after the toggle it equals the old soundOn.
        assertEquals("sound off is saved", sound, Audio.isSet(5));
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> (Boolean) Phone.get(GameCanvas.class, "soundOn") == sound, 3000);
        assertEquals(!sound, Audio.isSet(5));
        assertEquals(6, Bounds.state);

        // Restart (second item) asks first; Back on the question returns to the pause menu, the round untouched
        Game.press(Canvas.KEY_NUM2);
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 7, 3000);
        Game.press(Game.RIGHT_SOFT);
        assertEquals("Back returns to the pause menu", 6, Bounds.state);
        assertNotNull(GameCanvas.currentSpring);
        // Kept so the restart can be shown to build a new field.
        Object field = Phone.get(GameCanvas.class, "backdrop");
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 7, 3000);
        Game.press(Canvas.KEY_NUM5);
        assertEquals("the round starts again", 3, Bounds.state);
        assertNull("at its first spring", GameCanvas.currentSpring);
        assertNotSame("on a new field", field, Phone.get(GameCanvas.class, "backdrop"));
        assertFalse("with no countdown", counting());

        // Home (last item, 2 from the first) asks first, then goes back to the menu
        pause();
        // 2 from Resume wraps round to the last item, Home (choice 3).
        Game.press(Canvas.KEY_NUM2);
        assertEquals(3, Phone.get(game, "pauseChoice"));
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 7, 3000);
        // 5 confirms the question.
        Game.press(Canvas.KEY_NUM5);
        assertEquals("the menu", 2, Bounds.state);
        assertEquals(0, Game.menuPage());
    }
}
