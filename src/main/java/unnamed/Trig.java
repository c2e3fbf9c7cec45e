package unnamed;

/**
 * Sine and cosine of whole degrees, scaled by 1000 and rounded.
 */
final class Trig {

    static int sin(int degrees) {
        // Adding 0.5 before floor rounds half up: sin(30) gives 500, and sin(90) gives 1000.
        return (int) Math.floor(Math.sin(Math.toRadians(degrees)) * 1000 + 0.5);
    }

    static int cos(int degrees) {
        return (int) Math.floor(Math.cos(Math.toRadians(degrees)) * 1000 + 0.5);
    }
}
