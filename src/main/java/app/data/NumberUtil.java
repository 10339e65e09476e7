/*
 * Converts bytes and doubles, and compares doubles with an absolute tolerance of 1e-9.
 */
package app.data;

/**
 * Number helpers; doubles are compared with one small tolerance.
 */
public final class NumberUtil {
    private static final double TOLERANCE = 1e-9;

    private NumberUtil() {
    }

    /**
     * The mask gives 0 to 255, e.g. byte -1 becomes 255.
     */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    public static int round(double d) {
        return (int) Math.round(d);
    }

    /**
     * 1.0000000005 is not greater than 1.0, since 5e-10 is within tolerance.
     */
    public static boolean greaterThan(double a, double b) {
        return a - b > TOLERANCE;
    }

    public static boolean lessThan(double a, double b) {
        return b - a > TOLERANCE;
    }

    public static boolean almostEqual(double a, double b) {
        return Math.abs(a - b) <= TOLERANCE;
    }

    public static boolean nearlyEquals(float a, float b) {
        return Math.abs(a - b) <= TOLERANCE;
    }
}
