package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A round on a keypad phone, Female then Male (one phone for the class: the Female round expects no record before it). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoundTest {
    static GameCanvas game;

    @BeforeClass
    public static void phone() throws Exception {
        game = Game.onKeypad();
    }

    static Object get(String field) {
        return Phone.get(game, field);
    }

    /** The newest link (the field drops the links that the view has left behind). */
    static Object lastLink() {
        Vector<?> links = (Vector<?>) get("links");
        return links.isEmpty() ? null : links.lastElement();
    }

    /** Presses 5 and checks that it added a link. */
    static void link() throws Exception {
        Object before = lastLink();
        Game.press(Canvas.KEY_NUM5);
        assertTrue("a spring on the circle links", lastLink() instanceof SpiralArc && lastLink() != before);
    }

    static Vector<?> springs() {
        return ((Backdrop) Phone.get(GameCanvas.class, "backdrop")).bubbles;
    }

    /** Sends every spring far up and off the side of the field, so that only the springs a test places are in view. */
    static void clearField() throws Exception {
        int y = (int) GameCanvas.scrollY - 3000;
        for (Object o : springs().toArray()) {
            ((Bubble) o).x = -1000;
            ((Bubble) o).y = y -= 50;
        }
        Phone.pause(100);
    }

    /** Puts the top spring of the field, of that kind, on the view at that angle and distance from the circle's centre. */
    static Bubble place(int kind, double degrees, double distance) {
        Bubble spring = (Bubble) springs().lastElement();
        double a = Math.toRadians(degrees);
        spring.color = kind;
        spring.y = (int) Math.round((Integer) get("circleY") - distance * Math.sin(a) - GameCanvas.cellHeight / 2 + GameCanvas.scrollY);
        spring.x = (int) Math.round((Integer) get("circleX") + distance * Math.cos(a) - GameCanvas.cellWidth / 2 + GameCanvas.scrollX);
        return spring;
    }

    /** Places a spring of that kind on the circle (up and right of its centre, where the rising view keeps it there longest). */
    static Bubble onCircle(int kind) throws Exception {
        Phone.waitFor(() -> !(Boolean) get("circleGrowing"), 2000);
        Phone.set(game, "springOnCircle", false);
        Bubble spring = place(kind, 45, GameCanvas.circleSize / 2 + 3);
        if (kind == 5) {
            Phone.waitFor(() -> (Boolean) get("springOnCircle"), 2000);
        }
        return spring;
    }

    /** Waits for the result screen to finish its count; the best local score is then saved. */
    static void awaitResult() throws Exception {
        Phone.waitFor(() -> Bounds.state == 5, 20000);
        Phone.waitFor(() -> (Boolean) get("resultReady"), 20000);
        Phone.pause(100);
    }

    @Test
    public void femaleRoundLinksPowersBanksAndEndsOnANewRecord() throws Exception {
        Game.play(0);
        assertTrue(Bounds.state == 3 && GameCanvas.femaleMode && !GameCanvas.maleMode);
        Game.press(Canvas.KEY_NUM5);
        assertEquals("5 takes the first spring", 1, GameCanvas.chain);
        assertEquals(1, get("springCount"));

        clearField();
        onCircle(5);
        link();
        assertEquals(2, GameCanvas.chain);
        assertEquals(2, get("springCount"));

        // a red spring in view for the first time: its info popup stops the round until OK
        onCircle(1);
        Phone.waitFor(() -> Bounds.state == 8, 2000);
        assertTrue(Backdrop.redInfoPending);
        assertEquals(1, GameCanvas.infoKind);
        Game.press(Game.LEFT_SOFT);
        assertEquals(3, Bounds.state);
        assertFalse(Backdrop.redInfoPending);
        Phone.waitFor(() -> !(Boolean) get("countingDown") && (Boolean) get("springOnCircle"), 6000);
        link();
        assertEquals("red colours the circle", Bounds.colors[1], get("currentColor"));
        assertTrue("red slows the circle", (Boolean) get("redActive"));
        assertEquals(3, get("springCount"));
        int chain = GameCanvas.chain;
        assertTrue(chain > 2);

        // a miss (a spring in view, far from the circle) banks the chain
        place(5, 127, 115);
        Phone.waitFor(() -> !(Boolean) get("springOnCircle"), 2000);
        Object lastLink = lastLink();
        int factor = Bounds.bonusFactor, banked = GameCanvas.score + chain * factor;
        Game.press(Canvas.KEY_NUM5);
        assertEquals(0, GameCanvas.chain);
        assertEquals(lastLink, lastLink());
        Phone.waitFor(() -> GameCanvas.score == banked, 5000);

        onCircle(5);
        link();
        int lastChain = GameCanvas.chain, shots = (Integer) get("springCount"), powers = (Integer) get("powerSpringCount");
        assertTrue(lastChain > 0 && shots == 4 && powers == 1 && chain == (Integer) get("maxChain"));

        // the circle shrinks to nothing: the result adds the chain and the tally, and this is the best score
        awaitResult();
        assertEquals(banked + lastChain * factor + shots + powers + chain, GameCanvas.score);
        assertEquals(String.valueOf(GameCanvas.score), ScoreBoard.getScores()[0]);
        assertEquals("NEW RECORD clears the chain", 0, GameCanvas.chain);
    }

    /** From a round or the result screen back to the menu: Pause, Home, OK. */
    static void home() throws Exception {
        if (Bounds.state == 2) {
            return;
        }
        if (Bounds.state == 5) {
            awaitResult();
            Game.press(Game.RIGHT_SOFT);
        }
        Phone.waitFor(() -> Bounds.state == 3, 5000);
        Game.press(Game.RIGHT_SOFT);
        Phone.waitFor(() -> Bounds.state == 6, 2000);
        while ((Integer) get("pauseChoice") != 3) {
            Game.press(Canvas.KEY_NUM8);
        }
        Game.press(Canvas.KEY_NUM5);
        Phone.waitFor(() -> Bounds.state == 7, 2000);
        Game.press(Game.LEFT_SOFT);
        Phone.waitFor(() -> Bounds.state == 2, 2000);
        Game.settle();
    }

    @Test
    public void maleRoundLinksThreeSpringsAndEndsUnderTheRecord() throws Exception {
        home();
        ScoreBoard.saveScore(100000);
        Game.play(1);
        assertTrue(Bounds.state == 3 && GameCanvas.maleMode && !GameCanvas.femaleMode);
        Game.press(Canvas.KEY_NUM5);
        assertEquals("5 takes the first spring", 1, GameCanvas.chain);
        assertEquals(1, get("springCount"));

        // the second spring on the circle is taken and the view moves the circle onto it; the third links to it
        clearField();
        Phone.waitFor(() -> GameCanvas.scrollY < -100, 3000);
        Bubble second = onCircle(5);
        double offsetY = second.y - GameCanvas.scrollY - (Integer) get("circleY");
        game.keyPressed(Canvas.KEY_NUM5);
        double moveY = (Double) get("slideY");
        game.keyReleased(Canvas.KEY_NUM5);
        Game.settle();
        assertTrue(GameCanvas.chain == 2 && (Integer) get("springCount") == 2 && lastLink() == null);
        assertEquals("the view moves the circle onto the spring taken", offsetY, moveY, 15);
        onCircle(5);
        link();
        assertEquals(3, GameCanvas.chain);
        assertEquals(3, get("springCount"));

        awaitResult();
        assertEquals(3 * 3 + 3 + 0 + 3, GameCanvas.score);
        assertEquals("100000", ScoreBoard.getScores()[0]);
        assertEquals("no NEW RECORD: the chain stays", 3, GameCanvas.chain);
    }
}
