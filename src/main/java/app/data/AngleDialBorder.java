package app.data;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * The ring around an {@link AngleDial}: a one pixel circle in the look and feel's dark shadow
 * colour, on the edge of the disc that AngleDialUI fills one pixel inside the component.
 */
class AngleDialBorder extends AbstractBorder implements UIResource {
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(UIManager.getColor(c.isEnabled() ? "controlDkShadow" : "controlShadow"));
        g2.drawOval(x, y, width - 1, height - 1);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(1, 1, 1, 1);
        return insets;
    }
}
