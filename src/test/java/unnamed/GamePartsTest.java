/*
 * Checks the game's parts outside a round, on one touch phone shared by the class. It covers a
 * fresh Backdrop's springs and its spawning, the info flags its draw raises, a SpiralArc's growth
 * cap, BitmapFont line breaks, MenuButton sheets and ScoreBoard's kept list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the game's jobs: the field of springs, the sprite sheets and the local scores. */
public class GamePartsTest {

    @BeforeClass
    public static void phone() throws Exception {
        // Started once for the class; the tests below read Bounds sizes and GameCanvas statics
        // from this phone.
        Game.onTouch();
    }

    @Test
    public void theFieldStartsWithPlainSpringsRisingFromTheCentre() {
        Backdrop field = new Backdrop();
        assertEquals(21, field.bubbles.size());
        Bubble first = (Bubble) field.bubbles.elementAt(0);
        assertEquals(Bounds.width / 2, first.x);
        assertEquals(Bounds.height / 2, first.y);
        for (int i = 0; i < field.bubbles.size(); i++) {
            Bubble spring = (Bubble) field.bubbles.elementAt(i);
            assertEquals("no power spring before three are taken", 5, spring.color);
            assertTrue(spring.x >= Bounds.width / 8 - 1 && spring.x <= Bounds.width);
            if (i > 0) {
                assertTrue("each spring lies above the last", spring.y < ((Bubble) field.bubbles.elementAt(i - 1)).y);
            }
        }
    }

    @Test
    public void powerSpringsComeOnceThreeAreTaken() {
        Backdrop field = new Backdrop();
        boolean[] kinds = new boolean[6];
        // 400 spawns with argument 3 give every kind from 0 to 5 room to show up; each kind is
        // read from the spring the spawn appended last.
        for (int i = 0; i < 400; i++) {
            field.spawn(3);
            kinds[((Bubble) field.bubbles.lastElement()).color] = true;
        }
        assertArrayEquals(new boolean[] {true, true, true, true, true, true}, kinds);
    }

    @Test
    public void aPowerSpringsInfoShowsTheFirstTimeItsKindIsInView() {
        Graphics g = Image.createImage(Bounds.width, Bounds.height).getGraphics();
        Backdrop field = new Backdrop();
        // Zero scroll puts field coordinates straight on screen, so spring 0 is in view and spring
        // 1, moved to y -1000, is not.
        GameCanvas.scrollX = 0;
        GameCanvas.scrollY = 0;
        ((Bubble) field.bubbles.elementAt(0)).color = 3;
        ((Bubble) field.bubbles.elementAt(1)).y = -1000; // out of view
        ((Bubble) field.bubbles.elementAt(1)).color = 1;
        field.draw(g);
        // Only a kind in view raises its flag: spring 0 (kind 3) sets the blue flag and infoKind
        // 3, while kind 1 stays off screen.
        assertTrue(Backdrop.blueInfoPending);
        assertFalse(Backdrop.redInfoPending);
        assertEquals(3, GameCanvas.infoKind);
        Backdrop.blueInfoPending = false; // OK closes it
        field.draw(g);
        assertFalse("shown once", Backdrop.blueInfoPending);
        ((Bubble) field.bubbles.elementAt(1)).y = Bounds.height / 3;
        // With spring 1 brought to a third of the height, the next draw raises the red flag and
        // moves infoKind to 1.
        field.draw(g);
        assertTrue(Backdrop.redInfoPending);
        assertEquals(1, GameCanvas.infoKind);
    }

    @Test
    public void aLinksSpiralStopsGrowingAtItsLastCurve() {
        Graphics g = Image.createImage(Bounds.width, Bounds.height).getGraphics();
        // The first and third springs are the same point; 100 frames run the arc well past where
        // it stops.
        SpiralArc link = new SpiralArc(new Bubble(100, 200), new Bubble(150, 100), new Bubble(100, 200), 0, 0, 0xffffff, 1);
        for (int frame = 0; frame < 100; frame++) {
            link.drawAnimated(g, 0, 0, 1, 0.5);
        }
        assertEquals("seven arms of two curves", 14, (Double) Phone.get(link, "progress"), 0);
    }

    @Test
    public void aLineBreakInBigTextStartsTheNextLineUnderTheGlyphs() {
        BitmapFont font = new BitmapFont();
        Image twoLines = Image.createImage(40, 40), lineByLine = Image.createImage(40, 40);
        // Draws H, a line break and H in one call, and separately two H's, the second lower by
        // getHeight(1). Equal pixels mean a break moves down exactly one line height for that last
        // argument.
        font.drawText(twoLines.getGraphics(), "H\nH", 0, 0, 1);
        font.drawText(lineByLine.getGraphics(), "H", 0, 0, 1);
        font.drawText(lineByLine.getGraphics(), "H", 0, font.getHeight(1), 1);
        int[] drawn = new int[40 * 40], expected = new int[40 * 40];
        twoLines.getRGB(drawn, 0, 40, 0, 0, 40, 40);
        lineByLine.getRGB(expected, 0, 40, 0, 0, 40, 40);
        assertArrayEquals(expected, drawn);
    }

    @Test
    public void aSpriteSheetIsReadFromItsGtFile() throws Exception {
        MenuButton background = new MenuButton();
        // bg04.GT gives five frames; after setLevel(2) the same index 3 reports a width of 120.
        // font.GT, loaded with false, gives three.
        background.init(MenuButton.load("/ingamepng/bg04.GT"), true);
        assertEquals(5, background.frameCount());
        assertEquals(80, background.getHeight(0));
        assertEquals(8, background.getWidth(4));
        background.setLevel(2);
        assertEquals("a level's frames", 120, background.getWidth(3));
        MenuButton countdown = new MenuButton();
        countdown.init(MenuButton.load("/font.GT"), false);
        assertEquals(3, countdown.frameCount());
        assertEquals(8, countdown.getWidth(2));
    }

    @Test
    public void theLocalScoresKeepTheTenBestAndEachGameOnce() throws Exception {
        // Twelve games, each saved on three frames: the repeats of one game count once. The two
        // 120 games, kept apart by the 2100 ms pause after the third game, both stay. The ten best
        // run from 700 down to 50, so 10 and 5 fall off.
        int[] games = {50, 300, 120, 120, 700, 10, 90, 400, 60, 80, 200, 5};
        for (int i = 0; i < games.length; i++) {
            for (int frame = 0; frame < 3; frame++) {
                ScoreBoard.saveScore(games[i]); // the result screen saves on every frame
            }
            Phone.pause(i == 2 ? 2100 : 0); // the next game, with the same score, comes later
        }
        assertArrayEquals(new String[] {"700", "400", "300", "200", "120", "120", "90", "80", "60", "50"}, ScoreBoard.getScores());
    }
}
