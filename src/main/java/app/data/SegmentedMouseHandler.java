package app.data;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//~--- classes ----------------------------------------------------------------

class SegmentedMouseHandler extends MouseAdapter {

  //~--- fields ---------------------------------------------------------------

  final SegmentedBar bar;

  //~--- constructors ---------------------------------------------------------

  SegmentedMouseHandler(SegmentedBar bar) {
    super();
    this.bar = bar;
  }

  //~--- methods --------------------------------------------------------------

  /**
   * Handles pressed event.
   *
   * @param e mouse event
   */
  @Override
  public void mousePressed(MouseEvent e) {
    updateFromMouse(e);
  }

  /**
   * Handles dragged event.
   *
   * @param e mouse event
   */
  @Override
  public void mouseDragged(MouseEvent e) {
    updateFromMouse(e);
  }

  /**
   * Handles released event.
   *
   * @param e mouse event
   */
  @Override
  public void mouseReleased(MouseEvent e) {
    updateFromMouse(e);
  }

  /**
   * Sets the value of the segment under the mouse.
   *
   * @param e mouse event
   */
  private void updateFromMouse(MouseEvent e) {
    int relX = e.getX();
    int v    = SegmentValue.values().length;

    // The index is floor(x / (width / v)), clamped to [0, v - 1], so dragging past either end
    // selects the first or last value. For example, width 110, v = 5 and x = 50 gives 2.
    int i = Math.min(Math.max(0, NumberUtil
      .round(Math.floor((float) (relX) / ((float) (bar.getWidth()) / v)))), v - 1);

    bar.setValue(SegmentValue.values()[i]);
    // Repainted here, since setValue is not required to repaint.
    bar.repaint();
  }
}
