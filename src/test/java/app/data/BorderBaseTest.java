/*
 * Paints each border onto a blank image and reads single pixels to check where its line, highlight
 * and fill land.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.junit.jupiter.api.Test;

/** The rounded and gradient borders. */
class BorderBaseTest {
    @Test
    void gradientBorderFillsBetweenItsColorsInsideTheLine() {
        GradientBorder border = new GradientBorder(Color.RED, Color.BLUE);
        BufferedImage img = paint(border, new JButton(), 20, 40);
        // With no line colour set, the top row at (10, 0) takes the look and feel's controlShadow
        // colour.
        assertEquals(UIManager.getColor("controlShadow").getRGB(), img.getRGB(10, 0), "look-and-feel line");
        // Row 2 lies just inside the top line and row 37 near the bottom of the 40-pixel height,
        // so they show the two ends of the red-to-blue gradient.
        Color top = new Color(img.getRGB(10, 2)), bottom = new Color(img.getRGB(10, 37));
        assertTrue(top.getRed() > 200 && bottom.getBlue() > 200, top + " " + bottom);
        border.setLineColor(Color.GREEN);
        // Once set, the line colour replaces the look-and-feel colour.
        assertEquals(Color.GREEN.getRGB(), paint(border, new JButton(), 20, 40).getRGB(10, 0));
    }

    @Test
    void roundedBorderDrawsItsHighlightInsideTheLine() {
        RoundedBorder border = new RoundedBorder();
        // Called once before the asserted call, so the assertion holds for a repeated call: 2 on
        // every side.
        border.getBorderInsets(null);
        assertEquals(new Insets(2, 2, 2, 2), border.getBorderInsets(null));
        border.setLineColor(Color.BLUE);
        BufferedImage img = paint(border, new JButton(), 20, 20);
        assertEquals(Color.BLUE.getRGB(), img.getRGB(10, 0));
        // The line is at row 0 and the highlight one row inside it at row 1.
        assertEquals(border.getHighlightColor().getRGB(), img.getRGB(10, 1));
    }

    @Test
    void roundedLineBorderShowsOnRolloverAndShiftsWhenSelected() {
        RoundedLineBorder border = new RoundedLineBorder(Color.RED);
        JButton button = new JButton();
        // Alpha 0 at the top row means nothing was painted there.
        assertEquals(0, paint(border, button, 30, 20).getRGB(15, 0), "a button at rest has none");
        button.getModel().setRollover(true);
        assertEquals(Color.RED.getRGB(), paint(border, button, 30, 20).getRGB(15, 0));
        button.getModel().setSelected(true);
        // Once selected, the line moves down one row, from row 0 to row 1.
        assertEquals(Color.RED.getRGB(), paint(border, button, 30, 20).getRGB(15, 1));
    }

    /**
     * Uses a transparent ARGB image at the origin, so any pixel the border leaves untouched reads
     * 0.
     */
    private static BufferedImage paint(Border border, JButton c, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        border.paintBorder(c, g, 0, 0, w, h);
        g.dispose();
        return img;
    }
}
