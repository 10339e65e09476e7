/*
 * Draws an AngleDial as a shaded round face with a line from its centre toward the dial's angle,
 * sized as a square that follows the label font. installUI binds this UI to one dial, takes
 * colours from the look and feel, sets a border, and registers a single DialInputHandler for angle
 * changes and for mouse, motion and key events; uninstallUI removes those same listeners. update
 * sets the rendering hints, fills the face with a radial gradient and then calls paint, which
 * turns the angle into radians and passes the centre and the line's tip to the enabled or disabled
 * painter. angleBetween turns two points into a normalized angle in degrees.
 */
package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

class AngleDialUI extends ComponentUI {

  //~--- fields ---------------------------------------------------------------

  private final DialInputHandler handler = new DialInputHandler(this);
  /**
   * The dial this UI was installed on; paint and uninstallUI read it, so installUI must run first.
   */
  AngleDial                      dial;
  private Color                  shadowColor;
  protected RenderingHints hints = null;

  //~--- methods --------------------------------------------------------------

  /**
   * Returns the point at the given angle and distance from the given point.
   */
  private Point2D rotatePoint(Point2D point, double angleRadians, int distance) {
    Point2D translatedPoint = new Point2D.Double(point.getX(), point.getY());

    // Screen y grows downward, so the sine term is subtracted: 90 degrees (π/2) at distance 10
    // from (20, 20) gives (20, 10), straight up.
    translatedPoint.setLocation(translatedPoint.getX() + Math.cos(angleRadians) * distance,
                                translatedPoint.getY() - Math.sin(angleRadians) * distance);

    return translatedPoint;
  }

  @Override
  public Dimension getMaximumSize(JComponent c) {
    // Scales a 25-pixel side by the label font size over 11, falling back to 11 when no font is
    // set: a 14-point font gives round(25 * 14 / 11f) = round(31.8) = 32.
    int     size = Math.round(25
                              * ((UIManager.getFont("Label.font") != null)
                                 ? UIManager.getFont("Label.font").getSize()
                                 : 11) / 11f);

    return new Dimension(size, size);
  }

  @Override
  public Dimension getMinimumSize(JComponent c) {
    // Minimum, preferred and maximum are the same square, so layouts cannot stretch the dial.
    return getMaximumSize(c);
  }

  @Override
  public Dimension getPreferredSize(JComponent c) {
    return getMaximumSize(c);
  }

  @Override
  public void installUI(JComponent c) {
    dial = (AngleDial) c;
    c.setBackground(UIManager.getColor("control"));
    c.setForeground(UIManager.getColor("controlText"));
    shadowColor = UIManager.getColor("controlShadow");
    c.setBorder(new AngleDialBorder());
    c.setOpaque(false);
    // The same handler object receives every kind of event, and uninstallUI removes it by that
    // reference.
    dial.addPropertyChangeListener("angle", handler);
    dial.addMouseListener(handler);
    dial.addMouseMotionListener(handler);
    dial.addKeyListener(handler);
    dial.setFocusable(true);
    hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  }

  /**
   * Paints the dial line.
   *
   * @param  g
   * @param  c
   */
  @Override
  public void paint(Graphics g, JComponent c) {
    // Integer division puts the centre on a whole pixel: a width of 25 gives x = 12.
    Point2D.Double center       = new Point2D.Double(c.getWidth() / 2, c.getHeight() / 2);
    // Degrees to radians, so 90 becomes π/2.
    double         angleRadians = dial.getAngle() / 360.0d * 2.0d * Math.PI;

    // A NaN angle draws no line, leaving only the face that update painted.
    if (Double.isNaN(angleRadians)) {
      return;
    }

    // The line's length is half the width, so it reaches the face's edge even when the height
    // differs.
    Point2D dialPoint = rotatePoint(center, angleRadians, c.getWidth() / 2);

    if (c.isEnabled()) {
      paintEnabled(g, c, center, dialPoint);
    } else {
      paintDisabled(g, c, center, dialPoint);
    }
  }

  protected void paintDisabled(Graphics g, JComponent c, Point2D point, Point2D dialPoint) {
    g.setColor(shadowColor);
    // A 3 by 3 square centred on the centre pixel marks the hub.
    g.fillRect((int) (point.getX() - 1), (int) (point.getY() - 1), 3, 3);
    g.drawLine((int) Math.round(point.getX()), (int) Math.round(point.getY()),
               (int) Math.round(dialPoint.getX()), (int) Math.round(dialPoint.getY()));
  }

  protected void paintEnabled(Graphics g, JComponent c, Point2D point, Point2D dialPoint) {
    g.setColor(c.getForeground());
    g.fillRect((int) (point.getX() - 1), (int) (point.getY() - 1), 3, 3);
    g.drawLine((int) Math.round(point.getX()), (int) Math.round(point.getY()),
               (int) Math.round(dialPoint.getX()), (int) Math.round(dialPoint.getY()));
  }

  /**
   * Angle in degrees of the line from pt1 to pt2.
   *
   * @param pt1
   * @param pt2
   * @return the normalized angle
   */
  final double angleBetween(Point pt1, Point pt2) {
    // The y difference is reversed so that up is positive, matching rotatePoint.
    double[] values = { (pt2.x - pt1.x), (pt1.y - pt2.y) };
    // atan only returns -90 to 90 degrees, so points left of pt1 are turned by π: pt1 (10, 10) and
    // pt2 (0, 0) give {-10, 10}, atan(-1) = -π/4, plus π is 3π/4, or 135 degrees. Equal points
    // give 0/0, so the result is NaN.
    double   angle  = Math.atan(values[1] / values[0]);

    if (values[0] < 0) { // left of center
      angle += Math.PI;
    }

    // Radians back to degrees, then folded into the -180 to 180 range.
    return AngleDial.normalizeAngle((angle / (2.0d * Math.PI)) * 360.0d);
  }

  @Override
  public void uninstallUI(JComponent c) {
    dial.removePropertyChangeListener("angle", handler);
    dial.removeMouseListener(handler);
    dial.removeMouseMotionListener(handler);
    dial.removeKeyListener(handler);
  }

  @Override
  public void update(Graphics g, JComponent c) {
    // Uses the hints built in installUI.
    if (g instanceof Graphics2D) {
      ((Graphics2D) g).setRenderingHints(hints);
    }

    // installUI makes the dial non-opaque, so this fill is skipped unless opacity is turned back
    // on.
    if (c.isOpaque()) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    if (g instanceof Graphics2D) {
      Color base  = UIManager.getColor("control");
      // When the control colour's brightness is above 100 the two colours swap, so the inner and
      // outer tones trade places.
      Color light = ColorUtils.adjust(base, 50);
      Color cc;

      if (ColorUtils.brightness(base) > 100) {
        cc    = base;
        base  = light;
        light = cc;
      }

      // The gradient's radius is half the width; it stays solid out to 65% of that radius and
      // reaches the second colour at 95%.
      RadialGradientPaint rgp =
        new RadialGradientPaint(new Point2D.Double(c.getWidth() / 2f, c.getHeight() / 2f),
                                c.getWidth() / 2f, new float[] { .65f, .95f },
                                new Color[] { base, light });

      ((Graphics2D) g).setPaint(rgp);
      // The face is inset one pixel from each edge.
      g.fillOval(1, 1, c.getWidth() - 2, c.getHeight() - 2);
    } else {
      g.setColor(c.getBackground());
      g.fillOval(1, 1, c.getWidth() - 2, c.getHeight() - 2);
    }

    // The line is painted last, so it sits on top of the face.
    paint(g, c);
  }
}
