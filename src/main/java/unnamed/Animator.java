package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Plays a MenuButton's frames in turn, one frame each time it is drawn.
 */
final class Animator {
    private final MenuButton sprite;
    private final int firstFrame;
    private int frame;
    private boolean done = false;

    Animator(MenuButton sprite, int firstFrame) {
        this.sprite = sprite;
        this.firstFrame = firstFrame;
        this.frame = firstFrame;
    }

    /** Draws the current frame and moves on; with loop it starts again after the last frame, else it stops there. */
    void draw(Graphics g, int x, int y, int anchor, boolean loop) {
        sprite.draw(g, frame, x, y, anchor);
        if (frame < sprite.frameCount() - 1) {
            frame++;
        } else if (loop) {
            frame = firstFrame;
        } else {
            done = true;
        }
    }

    boolean isDone() {
        return done;
    }

    void reset() {
        frame = firstFrame;
        done = false;
    }
}
