package app.data;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

//~--- classes ----------------------------------------------------------------

class LoggerRowPanel extends JPanel {

  //~--- fields ---------------------------------------------------------------

  final LogChannel level;
  final LoggerDialog   dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerRowPanel(LoggerDialog dialog, LayoutManager layout, LogChannel level) {
    super(layout);
    this.dialog = dialog;
    this.level  = level;
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Color getBackground() {
    // Channels with a bright colour (brightness over 100) get a dark row, so their coloured label
    // stays readable. A missing colour gets the light row, as does the super constructor's call
    // made before level is set.
    return ((level != null) && (level.getColor() != null)
            && ColorUtils.brightness(level.getColor()) > 100)
           ? LogChannels.darkGray
           : LogChannels.lightGray;
  }
}
