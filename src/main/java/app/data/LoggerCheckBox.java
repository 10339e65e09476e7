package app.data;

import java.awt.Color;

import javax.swing.JCheckBox;

//~--- classes ----------------------------------------------------------------

class LoggerCheckBox extends JCheckBox {

  //~--- fields ---------------------------------------------------------------

  final LogChannel level;
  final LoggerDialog   dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerCheckBox(LoggerDialog dialog, String name, LogChannel level) {
    super(name);
    this.dialog = dialog;
    this.level  = level;
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Color getForeground() {
    // Text uses the channel colour, or black when the channel has none. Black matches the light
    // row shown for uncoloured channels. The super constructor asks before level is set.
    return ((level != null) && (level.getColor() != null))
           ? level.getColor()
           : Color.black;
  }
}
