package app.data;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.geom.AffineTransform;

/**
 * The whole-number HiDPI factor of a screen or of the screen a Graphics paints on (1 on a plain
 * screen), and drawing at that scale.
 */
public final class ScaleUtil {
    private ScaleUtil() {
    }

    public static int getScale(GraphicsDevice device) {
        return toScale(device.getDefaultConfiguration().getDefaultTransform());
    }

    public static int getScale(Graphics g) {
        return toScale(((Graphics2D) g).getDeviceConfiguration().getDefaultTransform());
    }

    private static int toScale(AffineTransform transform) {
        return Math.max(1, (int) Math.round(transform.getScaleX()));
    }

    public static void drawRoundedRect(Graphics2D g, int x, int y, int width, int height, int arcWidth,
            int arcHeight) {
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }
}
