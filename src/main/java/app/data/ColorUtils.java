package app.data;

import java.awt.Color;

/**
 * Colour brightness and derived colours.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Perceived brightness, 0 (black) to 255 (white). */
    public static int brightness(Color c) {
        return (int) Math.sqrt(c.getRed() * c.getRed() * 0.241 + c.getGreen() * c.getGreen() * 0.691
                + c.getBlue() * c.getBlue() * 0.068);
    }

    /** 255 for black, 0 for white. */
    public static int getDarkness(Color c) {
        return 255 - brightness(c);
    }

    public static Color withAlpha(Color c, int alpha) {
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    /** Each channel lighter by the amount (darker when negative), kept within 0..255. */
    public static Color adjust(Color c, int amount) {
        return new Color(clamp(c.getRed() + amount), clamp(c.getGreen() + amount), clamp(c.getBlue() + amount),
                c.getAlpha());
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
