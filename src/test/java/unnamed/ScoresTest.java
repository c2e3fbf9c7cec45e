package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScoresTest {
    private GameCanvas game;

    @Test
    public void roundScoreLiveRankLocalGlobalAndShare() throws Exception {
        game = Game.onKeypad();
        post("Rival", 3);
        Game.play(0);
        Game.press(Canvas.KEY_NUM5); // the first spring; then the circle shrinks and the round ends
        Phone.waitFor(() -> Bounds.state == 5 && (Boolean) Phone.get(game, "resultReady"), 30000);
        assertEquals("tally: chain 1 x3 + 1 spring + max chain 1", 5, Phone.get(game, "score"));
        assertEquals("High Score is this round's (NEW RECORD)", "5", ScoreBoard.getScores()[0]);

        Game.press(Game.LEFT_SOFT); // Live Rank: the score board menu
        assertTrue((Boolean) Phone.get(game, "scoreBoardShown"));
        Game.press(Canvas.KEY_NUM8);
        fetch(Canvas.KEY_NUM5); // Global Score
        assertTop("5", "3");
        assertEquals("Your Rank", "1", Network.scores[0]);

        // to the menu: back from the list, the score board and the result (a new round), then Pause -> Main Menu
        for (int i = 0; i < 4; i++) {
            Game.press(Game.RIGHT_SOFT);
        }
        for (int i = 0; i < 3; i++) {
            Game.press(Canvas.KEY_NUM8);
        }
        Game.press(Canvas.KEY_NUM5);
        Game.press(Canvas.KEY_NUM5);
        assertEquals(2, Bounds.state);

        post("Rival", 9); // the other player goes ahead
        Game.pointAt(1, 3);
        Game.press(Canvas.KEY_NUM5); // Score
        assertEquals(16, Game.menuPage());
        Game.press(Canvas.KEY_NUM8);
        fetch(Canvas.KEY_NUM5); // Global Score
        assertTop("9", "5");
        assertEquals("Your Rank", "2", Network.scores[0]);
        Game.press(Game.RIGHT_SOFT); // back to the Score menu, its pointer on Local Score

        Phone.stopServer();
        Game.press(Canvas.KEY_NUM8);
        fetch(Canvas.KEY_NUM5);
        assertTrue("Connection Error", Network.connectionError);
        Phone.startServer();
        post("Rival", 9); // a new stand-in: its scores are kept in memory
        fetch(Canvas.KEY_NUM5); // Retry
        assertFalse(Network.connectionError);
        assertTop("9", "5");
        Game.press(Game.RIGHT_SOFT);

        Game.press(Canvas.KEY_NUM5); // Local Score
        assertTrue((Boolean) Phone.get(game, "localScoresShown"));
        assertEquals("5", ScoreBoard.getScores()[0]);
        Game.press(Game.RIGHT_SOFT);

        Game.press(Canvas.KEY_NUM2);
        Game.press(Canvas.KEY_NUM5); // Share On Facebook
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        assertEquals(midlet.getAppProperty("Share-Page-URL") + "?score=5", Phone.opened.get(Phone.opened.size() - 1));
    }

    /** Posts another player's score to the stand-in, signed as the game signs. */
    private static void post(String player, int score) {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        new ApiClient(m.getAppProperty("Score-Api-Key"), m.getAppProperty("Score-Secret-Key")).newScoreboard()
                .saveScore(m.getAppProperty("Score-Game-Name"), player, score);
    }

    /** Presses the key that opens (or retries) the global list: "Fetching Data" while the timer counts down, then the answer. */
    private void fetch(int key) throws Exception {
        game.keyPressed(key);
        game.keyReleased(key);
        assertFalse("Fetching Data", GameCanvas.scoresFetched);
        Phone.waitFor(() -> (Integer) Phone.get(game, "fetchCountdown") < 5, 5000);
        Phone.waitFor(() -> GameCanvas.scoresFetched, 10000);
        Game.settle();
        Phone.pause(300); // a few frames draw the list and the rank
    }

    private static void assertTop(String first, String second) {
        String[] top = {first, second, "0", "0", "0", "0", "0", "0", "0", "0"};
        assertEquals(Arrays.asList(top), Arrays.asList(Network.getScores()));
    }
}
