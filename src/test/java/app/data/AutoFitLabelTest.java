package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The label's font grows or shrinks to the largest that fits its size. */
class AutoFitLabelTest {
    @Test
    void fitsItsFontToItsSize() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AutoFitLabel label = new AutoFitLabel();
            label.setText("Fit me");
            float big = fit(label, 400, 200);
            float small = fit(label, 120, 40);
            assertTrue(big > small && small > label.getFont().getSize2D(), big + " " + small);
        });
    }

    /** Paints the label at that size and checks that its font is the largest half-point step that fits. */
    private static float fit(AutoFitLabel label, int w, int h) {
        label.setSize(w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        label.paint(g);
        float size = label.cachedFont.getSize2D();
        assertTrue(fits(label, g, size - 0.5f, w, h) && !fits(label, g, size + 0.5f, w, h), "size " + size);
        g.dispose();
        return size;
    }

    private static boolean fits(AutoFitLabel label, Graphics2D g, float size, int w, int h) {
        Font f = label.cachedFont.deriveFont(size);
        Rectangle2D b = label.getFontMetrics(f).getStringBounds(label.getText(), g);
        return b.getWidth() < w && b.getHeight() < h;
    }
}
