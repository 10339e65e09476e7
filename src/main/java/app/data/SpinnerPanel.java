/*
 * Builds a loading indicator: a ring of spoke-shaped segments in a SpinnerCanvas, with a loading
 * label below it when asked for. The constructor stores the size and optional prebuilt shapes
 * before adding the ring, because getRing reads them when it creates the canvas, whose size is
 * then fixed at width by height. The static helpers make the shapes: one spoke is cut from a ring
 * with two rotated rectangles, and copies of it are moved to the centre and rotated in equal
 * steps.
 */
package app.data;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SpinnerPanel extends JPanel {

  //~--- fields ---------------------------------------------------------------

  private SpinnerCanvas ring;
  final int             height;
  final int             width;
  private JLabel        loadingLabel;
  private Area[]        segmentShapes;

  //~--- constructors ---------------------------------------------------------

  public SpinnerPanel() {
    // 40 by 40 pixels, with the label.
    this(true, 40, 40);
  }

  public SpinnerPanel(boolean supportLabel, int width, int height) {
    this(supportLabel, width, height, null);
  }

  public SpinnerPanel(boolean supportLabel, int width, int height, Area[] segmentShape) {
    super();
    this.width         = width;
    this.height        = height;
    // With null shapes, the canvas builds its own from height and width the first time it needs
    // them.
    this.segmentShapes = segmentShape;
    setLayout(new GridBagLayout());
    // The ring sits in grid cell (0, 0) and the label below it at (0, 1).
    add(getRing(), new LayoutConstraints(0, 0));

    if (supportLabel) {
      add(getLoadingLabel(), new LayoutConstraints(0, 1));
    }
  }

  //~--- methods --------------------------------------------------------------

  private SpinnerCanvas getRing() {
    if (ring == null) {
      ring = new SpinnerCanvas(this, segmentShapes);

      Dimension d = new Dimension(width, height);

      ring.setPreferredSize(d);
      ring.setMinimumSize(d);
      ring.setSize(d);
      ring.setOpaque(false);
    }

    return ring;
  }

  public JLabel getLoadingLabel() {
    if (loadingLabel == null) {
      loadingLabel = new JLabel(Messages.get("common.loadingtitle"));
    }

    return loadingLabel;
  }

  //~--- static methods -------------------------------------------------------

  public static Area createSpokeShape(int height, int width, int numSegments) {
    // createCircle takes a diameter, so for 40 by 40, r = 26 is the outer ring's diameter and the
    // inner cut-out is 26 * 2 / 3 = 17.
    int              r    = Math.min(height, width) * 2 / 3;
    Area             spoke = createCircle(r);
    Area             a     = createCircle(r * 2 / 3);

    spoke.subtract(a);
    a = new Area(new Rectangle(0, -r, r, 2 * r));
    // The two rotated half-plane cuts leave only a wedge pointing up, spanning 2π/n - 0.1 radians,
    // which leaves a 0.1-radian gap between neighbouring spokes; with 8 segments each spoke covers
    // about 0.685 radians.
    a.transform(AffineTransform.getRotateInstance(Math.PI / numSegments - .05, 0, 0));
    spoke.subtract(a);
    a = new Area(new Rectangle(-r, -r, r, 2 * r));
    a.transform(AffineTransform.getRotateInstance(-Math.PI / numSegments + .05, 0, 0));
    spoke.subtract(a);

    return spoke;
  }

  public static Area[] createSegments(int height, int width, int numSegments) {
    Area[]          shapes  = new Area[numSegments];
    Point2D.Double center  = new Point2D.Double(width / 2.0, height / 2.0);
    double          segment = 2 * Math.PI / numSegments;
    Area            spoke   = createSpokeShape(height, width, numSegments);

    for (double i = 0; i < numSegments; i++) {
      // Each copy is cloned so the shared spoke is never transformed.
      Area a = (Area) spoke.clone();

      a.transform(AffineTransform.getTranslateInstance(center.getX(), center.getY()));

      // A negative angle turns counter-clockwise on screen, so segment i lies i steps
      // counter-clockwise from the top.
      AffineTransform fat = AffineTransform.getRotateInstance(-i * segment, center.getX(), center.getY());

      a.transform(fat);
      shapes[(int) i] = a;
    }

    return shapes;
  }

  public static Area createCircle(int diameter) {
    // Halving uses integer division, so an odd diameter sits slightly off-centre: 17 spans -8 to
    // 9.
    return new Area(new Ellipse2D.Double(-diameter / 2, -diameter / 2, diameter, diameter));
  }
}
