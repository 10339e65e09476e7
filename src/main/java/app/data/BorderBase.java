package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Border drawing a rounded one-pixel line in its line color, or in the look and feel's
 * "controlShadow" color while that is null. VerifierBorder turns the line red for a paint;
 * RoundedBorder and GradientBorder paint inside it.
 */
public class BorderBase implements Border {
    private Color lineColor;

    public BorderBase() {
    }

    public BorderBase(Color lineColor) {
        this.lineColor = lineColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * A fresh object on every call, since RoundedBorder narrows the one it gets.
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(3, 3, 3, 3);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color color = lineColor != null ? lineColor : UIManager.getColor("controlShadow");
            g2.setColor(color != null ? color : Color.GRAY);
            // The same 6-pixel arcs as the background VerifiedTextFieldUI fills.
            ScaleUtil.drawRoundedRect(g2, x, y, width - 1, height - 1, 6, 6);
        } finally {
            g2.dispose();
        }
    }
}
