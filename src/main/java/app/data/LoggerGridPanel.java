/*
 * Panel for the logger rows that reports LogChannels.lightGray as its background no matter what
 * setBackground was given.
 */
package app.data;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

//~--- classes ----------------------------------------------------------------

class LoggerGridPanel extends JPanel {

  //~--- fields ---------------------------------------------------------------

  final LoggerDialog dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerGridPanel(LoggerDialog dialog, LayoutManager layout) {
    super(layout);
    this.dialog = dialog;
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Color getBackground() {
    // Because the getter ignores the stored colour, look-and-feel updates cannot replace this
    // background.
    return LogChannels.lightGray;
  }
}
