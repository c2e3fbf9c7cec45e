package unnamed;

/**
 * A point of the field (x, y) and one int: a spring's kind (an index of Bounds.colors), or a score popup's value.
 */
public final class Bubble {
    int x;
    int y;
    int color;

    Bubble() {
    }

    Bubble(int x, int y) {
        this.x = x;
        this.y = y;
    }

    Bubble(int x, int y, int color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }
}
