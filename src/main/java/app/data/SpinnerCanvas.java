package app.data;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;

import javax.swing.JPanel;
import javax.swing.UIManager;

//~--- classes ----------------------------------------------------------------

public final class SpinnerCanvas extends JPanel {

  //~--- fields ---------------------------------------------------------------

  private final int        segmentCount = 8;
  /**
   * Quality and antialiasing hints applied on every paint.
   */
  private RenderingHints   hints;
  private double           angle = 0;
  private Area[]           segments;
  private SpinnerTicker    ticker = new SpinnerTicker(this);

  final SpinnerPanel owner;

  //~--- constructors ---------------------------------------------------------

  SpinnerCanvas(SpinnerPanel owner) {
    super();
    this.owner = owner;
    hints      = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    // The ticker turns the ring once a second while the canvas is showing.
    addHierarchyListener(e -> {
      if (isShowing()) {
        ticker.start(1000, true);
      } else {
        ticker.stop();
      }
    });
  }

  SpinnerCanvas(SpinnerPanel owner, Area[] areas) {
    this(owner);
    this.segments = areas;
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void doLayout() {
    // The segments are built before layout, so the first paint does not have to create them.
    getSegments();
    super.doLayout();
  }

  /**
   * Returns the shapes of the spinner.
   *
   * @return a shape for each segment
   */
  public Area[] getSegments() {
    if (segments == null) {
      segments = SpinnerPanel.createSegments(owner.height, owner.width, segmentCount);
    }

    return segments;
  }

  /**
   * The current rotation angle.
   *
   * @return the angle
   */
  public double getAngle() {
    return angle;
  }

  /**
   * Paint component. Each segment is drawn. The angle determines the transparency
   * of each segment.
   *
   * @param g graphics
   */
  @Override
  protected void paintComponent(Graphics g) {
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }

    Graphics2D g2 = (Graphics2D) g;

    g2.setRenderingHints(hints);

    for (int i = 0; i < getSegments().length; i++) {
      // t is how far segment i trails the angle, in [0, length). Alpha is 21.25 * (length - t).
      // For example, angle 2.5 and i = 0 gives t = 2.5 and alpha 116. With 8 segments alpha peaks
      // at 170. Arrays longer than 12 would push it past 255, which Color rejects: it is capped.
      double t = (getAngle() + i) % getSegments().length;
      int    a = (int) (21.25 * (getSegments().length - t));

      a = Math.min(Math.max(a, 20), 255); // draw at least some of the last segment
      g2.setColor(new Color(getForeground().getRed(), getForeground().getGreen(), getForeground().getBlue(), a));
      g2.fill(getSegments()[i]);
    }
  }

  /**
   * Sets the rotation angle.
   *
   * @param angle
   */
  public void setAngle(double angle) {
    this.angle = angle;
    repaint();
  }

  /**
   * Takes the colours from the look and feel.
   */
  @Override
  public void updateUI() {
    super.updateUI();
    // Background and foreground come from the look and feel. Each segment's colour is built from
    // the foreground plus its own alpha.
    setBackground(UIManager.getColor("control"));
    setForeground(UIManager.getColor("controlText"));
  }
}
