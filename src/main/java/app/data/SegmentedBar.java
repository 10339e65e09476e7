/*
 * Abstract bar that draws one tinted segment per SegmentValue over a checkered strip, outlines the
 * segment for the current value, and lets the mouse pick a value through a SegmentedMouseHandler.
 * Subclasses supply the tint colour and store the value; the handler calls setValue and then
 * repaints. The bar asks for 22 scaled pixels of width per value.
 */
package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Bar of segments for picking a {@link SegmentValue}, drawn over a checkered tape.
 */
public abstract class SegmentedBar extends JPanel {

  //~--- constructors ---------------------------------------------------------

  public SegmentedBar() {
    setOpaque(false);
    setCursor(Cursors.hand);

    SegmentedMouseHandler mh = new SegmentedMouseHandler(this);

    addMouseListener(mh);
    addMouseMotionListener(mh);
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Dimension getMinimumSize() {
    int h = Dpi.scale(18);

    // keep the height even
    if (h % 2 != 0) {
      h++;
    }

    return new Dimension(Dpi.scale(22) * SegmentValue.values().length, h);
  }

  @Override
  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  /**
   * Paints the tape, and the segment that represents value.
   *
   * @param g Graphics to paint into
   */
  @Override
  public void paint(Graphics g) {
    super.paint(g);

    int    v = SegmentValue.values().length;
    int    h = getHeight();
    int    w = getWidth();
    int    x = 0;
    // p is the side of a checker square; an even height makes two rows fill the h - 8 strip
    // exactly: h = 20 gives p = 6 and 2 * 6 = 12.
    int    p = (h - 8) / 2;

    g.setColor(WindowUtils.isDesktopDark()
               ? Color.WHITE
               : Color.BLACK);

    if (isEnabled()) {
      // A disabled bar leaves the strip from y = 4 to h - 4 unfilled.
      g.fillRect(0, 4, w, h - 8);
    }

    g.setColor(WindowUtils.isDesktopDark()
               ? new Color(217, 217, 217)
               : new Color(64, 64, 64));

    if (!isEnabled()) {
      // On a disabled bar the checker squares are drawn at alpha 170.
      g.setColor(ColorUtils.withAlpha(g.getColor(), 170));
    }

    // Squares alternate between the top and bottom rows; the p > 0 test stops the loop when
    // heights under 10 make p zero or negative, since x would never advance.
    for (int i = 0; p > 0 && x < w; x += p, i++) {
      g.fillRect(x, (i % 2 == 0)
                    ? 4
                    : (p + 4), p, p);
    }

    // Segment i starts at round(i * w / v) rather than adding sw each time, so rounding errors do
    // not add up; drawing sw + 1 wide covers any one-pixel gaps: w = 110 and v = 5 give sw = 22.
    int sw = NumberUtil.round((float) (w) / v);

    for (int i = 0; i < v; ++i) {
      x = NumberUtil.round((float) (i * w) / v);

      if (isEnabled()) {
        // Each value's tint uses that value's own alpha.
        g.setColor(ColorUtils.withAlpha(getColor(), SegmentValue.values()[i].getAlpha()));
        g.fillRect(x, 4, sw + 1, h - 8);
      }

      g.setColor(UIManager.getColor("controlDkShadow"));
      g.drawLine(x, 4, x, h - 4);
    }

    g.setColor(UIManager.getColor("controlDkShadow"));
    g.drawRect(0, 3, w - 1, h - 7);

    if (isEnabled()) {
      g.setColor(UIManager.getColor("MenuItem.selectionBackground"));
    } else {
      g.setColor(UIManager.getColor("controlDkShadow"));
    }

    // The outline is clamped so it stays inside the bar: for the last value, ordinal * w / v comes
    // to about w - sw, which is pulled back to w - sw - 2.
    x = Math.max(0, Math.min(NumberUtil.round((double) (float) (getValue().ordinal() * w) / v),
                             w - sw - 2));
    // Two outer rectangles use the selection background and the innermost one the selection
    // foreground.
    g.drawRect(x, 1, sw + 1, h - 3);
    g.drawRect(x + 1, 2, sw - 1, h - 5);
    g.setColor(UIManager.getColor("MenuItem.selectionForeground"));
    g.drawRect(x + 2, 3, sw - 3, h - 7);
  }

  protected abstract Color getColor();

  protected abstract SegmentValue getValue();

  protected abstract void setValue(SegmentValue value);
}
