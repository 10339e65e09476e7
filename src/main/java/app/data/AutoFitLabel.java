/*
 * Paints its text centred at the largest font that fits the visible area. Each paint clips the
 * size to the parent's and, if that size changed or the cache was cleared, shrinks or grows the
 * font in half-point steps and caches it. setText and updateUI clear the cache so the next paint
 * refits.
 */
package app.data;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class AutoFitLabel extends JLabel {
    Font cachedFont;
    private int maxWidth, cachedHeight;

    protected void paintComponent(Graphics g) {
        // The usable size is the smaller of this label's and the parent's; e.g. a 300-wide label
        // in a 200-wide parent is fitted to 200.
        int width = getParent() != null && getParent().getWidth() < getWidth() ? getParent().getWidth() : getWidth();
        int height = getParent() != null && getParent().getHeight() < getHeight() ? getParent().getHeight() : getHeight();
        WindowUtils.applyDesktopHints(g);

        // Refit only when the cache was cleared or the usable size differs from the size the
        // cached font was fitted to.
        boolean repaint = cachedFont == null ||
            cachedHeight == 0 ||
            maxWidth == 0 ||
            width != maxWidth ||
            height != cachedHeight;

        // Check if we need to recompute the font because size
        // has changed
        if (repaint) {
            Font font = g.getFont();
            cachedHeight = height;
            maxWidth = width;
            Rectangle2D bounds = getFontMetrics(font).getStringBounds(
                getText(), g);
            if (bounds.getWidth() > width || bounds.getHeight() > height) {
                //Check if initial size needs to be made smaller.
                while (font.getSize2D() > 6 &&
                        (bounds.getWidth() > width ||
                            bounds.getHeight() > height)) {
                    font = font.deriveFont(font.getSize2D() - 0.5f);
                    bounds = getFontMetrics(font).getStringBounds(
                        getText(), g);
                }
            } else {
                // Grows in half-point steps while the text still fits, up to size 4000, then steps
                // back if the last step no longer fits.
                while (font.getSize2D() < 4000 &&
                        bounds.getWidth() < width &&
                        bounds.getHeight() < height
                        ) {
                    font = font.deriveFont(font.getSize2D() + 0.5f);
                    bounds = getFontMetrics(font).getStringBounds(
                        getText(), g);
                }
                if (bounds.getWidth() > width || bounds.getHeight() > height) {
                    font = font.deriveFont(font.getSize2D() - 0.5f);
                }
            }
            // The result is never below the look-and-feel label font; e.g. a 9-point fit with a
            // 12-point default becomes 12, even if the text then overflows.
            if (font.getSize2D() < UIManager.getFont("Label.font").getSize2D()) {
                font = font.deriveFont(UIManager.getFont("Label.font").getSize2D());
            }
            cachedFont = font;
        } else {
            // Keeps the cached size but derives it from the current graphics font, so family and
            // style follow the graphics.
            cachedFont = g.getFont().deriveFont(cachedFont.getSize2D());
        }
        g.setFont(cachedFont);
        // x is half the fitted width minus half the text width; the baseline is half the height
        // plus half the font size.
        g.drawString(
            getText(),
            maxWidth / 2 - (int) (getFontMetrics(cachedFont).getStringBounds(
                getText(), g).getWidth() / 2),
            (int) (cachedHeight / 2 + cachedFont.getSize2D() / 2));
    }

    public void setText(final String text) {
        // The text change and the cache reset run together, later, on the event dispatch thread.
        SystemInfo.invokeOnEdtLater(() -> {
            cachedFont = null;
            AutoFitLabel.super.setText(text);
        });
    }

    public void updateUI() {
        super.updateUI();
        cachedFont = null;
    }
}
