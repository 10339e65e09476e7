/*
 * Border that fills its interior with a vertical gradient, start colour at the top and end colour
 * at the bottom, leaving a one-pixel edge, then lets the base border paint over it.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class GradientBorder extends BorderBase {
    private Color startColor;
    private Color endColor;

    public GradientBorder(Color startColor, Color endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(createGradient(x, y, width, height));
        g2.fillRect(x+1, y+1, width-2, height-2);
        super.paintBorder(c, g2, x, y, width, height);
    }

    private GradientPaint createGradient(int x, int y, int width, int height) {
        return new GradientPaint(x, y, startColor, x, y+height, endColor);
    }
}
