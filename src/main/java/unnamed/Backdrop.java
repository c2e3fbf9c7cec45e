package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The field of springs of a round. Springs are laid one after another up the field, ahead of the view; the first
 * time a power spring of a kind comes into view while no info popup is pending, that kind's flag is set so that the
 * game shows its info popup.
 */
final class Backdrop {
    /** a spring's kind: an index of Bounds.colors */
    private static final int PURPLE = 0, RED = 1, GREEN = 2, BLUE = 3, YELLOW = 4, WHITE = 5;
    /** the springs a round starts with */
    private static final int START_COUNT = 21;

    /** "show the info popup of this kind of power spring": set here, cleared by the game when the popup is closed */
    static boolean blueInfoPending, redInfoPending, greenInfoPending, yellowInfoPending, purpleInfoPending;
    /** the kinds of power spring that have been seen */
    private static boolean[] seen = new boolean[WHITE];

    /**
     * The springs in spawn order, each one higher on the field than the one before.
     */
    Vector bubbles = new Vector();
    private final Random random = new Random();

    Backdrop() {
        while (bubbles.size() < START_COUNT) {
            spawn(0);
        }
    }

    /** A whole number from lo to hi, both included. */
    int randomInt(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /**
     * Lays the next spring above the last one, at a distance that grows with Bounds.springGapMin and springGapMax. After the
     * first springs of a round are taken (taken is the count), one in eight is a power spring.
     */
    void spawn(int taken) {
        Bubble spring;
        if (bubbles.isEmpty()) {
            // The first spring is always plain and sits at the screen's centre.
            spring = new Bubble(Bounds.width / 2, Bounds.height / 2, WHITE);
        } else {
            Bubble last = (Bubble) bubbles.lastElement();
            // The gap scales with width against 480: at width 240, a gap of 90..120 gives 45..60
            // pixels.
            int distance = randomInt(Bounds.springGapMin, Bounds.springGapMax) * Bounds.width / 480;
            // Angles from 30 to 150 degrees have a positive sine, so for any distance of 2 or more
            // the new spring is higher (smaller y).
            double angle = Math.toRadians(randomInt(30, 150));
            int x = last.x + (int) (distance * Math.cos(angle));
            int margin = Bounds.width / 8;
            // Left margin is width/8 and right margin 2*width/8. Outside them the horizontal step
            // is mirrored, and the mirrored x is not checked again.
            if (x < margin || x > Bounds.width - 2 * margin) {
                x = last.x - (int) (distance * Math.cos(angle));
            }
            // There are no power springs until three are taken. After that each spring has a 1 in
            // 8 chance, with a uniform kind from PURPLE to YELLOW.
            int kind = taken > 2 && randomInt(0, 7) == 0 ? randomInt(PURPLE, YELLOW) : WHITE;
            spring = new Bubble(x, last.y - (int) (distance * Math.sin(angle)), kind);
        }
        bubbles.addElement(spring);
    }

    /** Draws the springs in view with the current mode's sprite for their kind. */
    void draw(Graphics g) {
        Animator[] sprites = sprites();
        for (int i = 0; i < bubbles.size(); i++) {
            Bubble spring = (Bubble) bubbles.elementAt(i);
            int x = spring.x - (int) GameCanvas.scrollX;
            int y = spring.y - (int) GameCanvas.scrollY;
            // One cell of slack lets a spring that is partly above or left of the screen still be
            // drawn and seen.
            if (y < -GameCanvas.cellHeight || y > Bounds.height || x < -GameCanvas.cellWidth || x > Bounds.width) {
                continue;
            }
            // Only one popup is pending at a time. A new kind seen while another is pending is
            // picked up on a later frame, if it is still in view.
            boolean pending = purpleInfoPending || redInfoPending || greenInfoPending || blueInfoPending || yellowInfoPending;
            if (spring.color != WHITE && !seen[spring.color] && !pending) {
                seen[spring.color] = true;
                GameCanvas.infoKind = spring.color;
                // Exactly one pending flag ends up true, and the others are cleared.
                purpleInfoPending = spring.color == PURPLE;
                redInfoPending = spring.color == RED;
                greenInfoPending = spring.color == GREEN;
                blueInfoPending = spring.color == BLUE;
                yellowInfoPending = spring.color == YELLOW;
            }
            Animator sprite = sprites[spring.color];
            // A kind whose sprite is null is skipped, but it still counts as seen.
            if (sprite != null) {
                sprite.draw(g, x, y, 0, true);
            }
        }
    }

    /** The current mode's sprites, by kind. */
    private static Animator[] sprites() {
        if (GameCanvas.femaleMode) {
            return new Animator[] {GameCanvas.purpleSpringA, GameCanvas.redSpringA, GameCanvas.greenSpringA, GameCanvas.blueSpringA, GameCanvas.yellowSpringA, GameCanvas.whiteSpringA};
        }
        return new Animator[] {GameCanvas.purpleSpringB, GameCanvas.redSpringB, GameCanvas.greenSpringB, GameCanvas.blueSpringB, GameCanvas.yellowSpringB, GameCanvas.whiteSpringB};
    }
}
