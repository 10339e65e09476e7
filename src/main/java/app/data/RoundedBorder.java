/*
 * Border that paints an antialiased rounded outline in a highlight color one pixel inside its
 * bounds, then lets BorderBase paint on top. It reports insets one pixel smaller on each side than
 * BorderBase does.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;

public class RoundedBorder extends BorderBase {

    private final Color highlightColor = null;

    RoundedBorder() {
    }

    @Override
    public Insets getBorderInsets(final Component c) {
        final Insets insets = super.getBorderInsets(c);
        insets.left--;
        insets.top--;
        insets.right--;
        insets.bottom--;
        return insets;
    }

    public Color getHighlightColor() {
        // Falls back to the look and feel's controlLtHighlight color, or to light gray when that
        // key has no color.
        if (highlightColor == null) {
            final Color col = UIManager.getColor("controlLtHighlight");
            if (col == null) {
                return Color.LIGHT_GRAY;
            }
            return col;
        }
        return highlightColor;
    }

    @Override
    public void paintBorder(final Component c, final Graphics g, final int x, final int y,
            final int width, final int height) {
        RenderingHints old = null;
        if (g instanceof Graphics2D) {
            old = ((Graphics2D) g).getRenderingHints();
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
        }
        g.setColor(getHighlightColor());
        // For a 100 by 40 border at 0,0, the outline spans pixels 1 to 98 across and 1 to 38 down,
        // leaving one free pixel on each side, with 4 pixel corner arcs.
        g.drawRoundRect(x + 1, y + 1, width - 3, height - 3, 4, 4);
        // Restores the saved hints, so BorderBase and later painting do not inherit the
        // antialiasing switch.
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHints(old);
        }
        super.paintBorder(c, g, x, y, width, height);
    }
}
