/*
 * Scales pixel sizes by the default screen's factor, leaving them unchanged without a display.
 */
package app.data;

import java.awt.GraphicsEnvironment;

/**
 * Sizes in pixels at the screen's scale.
 */
public final class Dpi {
    private Dpi() {
    }

    public static int scale(int value) {
        if (GraphicsEnvironment.isHeadless()) {
            return value;
        }
        // With a factor of 2, 16 becomes 32.
        return value * ScaleUtil.getScale(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
    }
}
