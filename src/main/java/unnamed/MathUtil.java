package unnamed;

/**
 * atan and pow, which CLDC's Math does not have.
 */
final class MathUtil {

    static double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return Math.PI / 2 - atan(1 / x);
        }
        if (x > 0.2679491924311227) { // tan(15 degrees): atan(x) = 30 degrees + atan((x*sqrt3 - 1) / (x + sqrt3))
            return Math.PI / 6 + atan((x * 1.7320508075688772 - 1) / (x + 1.7320508075688772));
        }
        double x2 = x * x;
        return x * (1 - x2 * (1.0 / 3 - x2 * (1.0 / 5 - x2 * (1.0 / 7 - x2 / 9))));
    }

    static double pow(double base, int exponent) {
        double result = 1;
        for (int i = 0; i < Math.abs(exponent); i++) {
            result *= base;
        }
        return exponent < 0 ? 1 / result : result;
    }
}
