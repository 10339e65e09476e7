package app.data;

/**
 * The time animations measure, in milliseconds.
 */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
