/*
 * Drives a SpinnerCanvas: each float value, multiplied by the segment count, becomes the canvas
 * angle, so 0.5 with 8 segments gives an angle of 4.
 */
package app.data;

final class SpinnerTicker extends FloatListener {

  //~--- fields ---------------------------------------------------------------

  final SpinnerCanvas canvas;

  //~--- constructors ---------------------------------------------------------

  SpinnerTicker(SpinnerCanvas canvas) {
    super();
    this.canvas = canvas;
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void valueChanged(float f) {
    this.canvas.setAngle(f * canvas.getSegments().length);
  }
}
