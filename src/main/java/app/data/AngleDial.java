package app.data;

import javax.swing.JComponent;

/**
 * Component that shows an angle in degrees as a line from the centre of a dial.
 */
public class AngleDial extends JComponent {

  //~--- fields ---------------------------------------------------------------

  private double angle;

  //~--- static methods -------------------------------------------------------

  /**
   * Utility. Reduces the angle modulo 360 degrees and normalizes it
   * to lie between -180 and 180 degrees.
   *
   * @param angle may need normalizing
   * @return the passed in angle, normalized
   */
  public static double normalizeAngle(double angle) {
    // Java's % keeps the sign, for example -450 gives -90. The two branches then fold values such
    // as 270 into -90.
    angle %= 360.0;

    if (NumberUtil.greaterThan(angle, 180.0)) {
      angle -= 360.0;
    } else if (NumberUtil.lessThan(angle, -180.0)) {
      angle += 360.0;
    }

    return angle;
  }

  //~--- constructors ---------------------------------------------------------

  public AngleDial() {
    // Always installs AngleDialUI, whatever the look and feel supplies.
    updateUI();
  }

  //~--- get methods ----------------------------------------------------------

  /**
   * The current dial position.
   *
   * @return the angle in degrees
   */
  public double getAngle() {
    return angle;
  }

  //~--- set methods ----------------------------------------------------------

  /**
   * Sets the radial position.
   *
   * @param newAngle the angle in degrees.
   */
  public void setAngle(double newAngle) {
    newAngle = normalizeAngle(newAngle);

    // Compared after normalising, so 370 and 10 count as the same angle. No event fires within
    // NumberUtil's tolerance.
    if (!NumberUtil.almostEqual(angle, newAngle)) {
      double oldAngle = angle;

      angle = newAngle;
      firePropertyChange("angle", oldAngle, angle);
    }
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void updateUI() {
    setUI(new AngleDialUI());
  }
}
