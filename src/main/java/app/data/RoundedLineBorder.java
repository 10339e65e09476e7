package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public class RoundedLineBorder implements Border, UIResource {
    /**
     * The same Insets object is returned on every call, so callers must not modify it.
     */
    private final Insets insets = new Insets(7, 7, 5, 7);
    private Color lineColor;
    private boolean shiftOnPress = true;

    /**
     * @param lineColor line color (can be null)
     */
    public RoundedLineBorder(Color lineColor) {
        this.lineColor = lineColor;
    }

    public Insets getBorderInsets(Component c) {
        return insets;
    }

    public boolean isBorderOpaque() {
        return false;
    }

    /**
     * Paints the border for the specified component with the
     * specified position and size.
     *
     * @param c      the component for which this border is being painted
     * @param g      the paint graphics
     * @param x      the x position of the painted border
     * @param y      the y position of the painted border
     * @param width  the width of the painted border
     * @param height the height of the painted border
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Draws for non-buttons, and for buttons only on rollover or when selected. Buttons at
        // rest get no border.
        ButtonModel model = (c instanceof AbstractButton) ? ((AbstractButton) c).getModel() : null;
        if (model == null || model.isRollover() || model.isSelected()) {
            // Shift the image for pressed buttons
            boolean pressed = ((model != null) && ((model.isArmed() && model.isPressed()) || (model.isSelected())));
            if (pressed && shiftOnPress) {
                g.translate(1, 1);
            }
            Graphics2D g2d = (Graphics2D) g;
            // The hints and the color are saved and restored, so the caller's graphics state is
            // left as it was.
            RenderingHints save = g2d.getRenderingHints();
            g2d.setRenderingHint
                    (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // Draw Border
            Color tmp = g.getColor();
            g.setColor(lineColor);
            // Width and height minus 1 keep the stroke inside the border bounds.
            ScaleUtil.drawRoundedRect(
                (Graphics2D) g, x, y, width - 1, height - 1,
                4, 4);
            g.setColor(tmp);

            // Shift the image back
            if (pressed) {
                g.translate(-1, -1);
            }
            g2d.setRenderingHints(save);
        }
    }
}
