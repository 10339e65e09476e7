/*
 * Row panel for one log channel whose background is chosen to contrast with that channel's colour.
 */
package app.data;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

//~--- classes ----------------------------------------------------------------

class LoggerRowPanel extends JPanel {

  //~--- fields ---------------------------------------------------------------

  final LogChannel channel;
  final LoggerDialog   dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerRowPanel(LoggerDialog dialog, LayoutManager layout, LogChannel channel) {
    // Set before super(), whose constructor already asks for the colours.
    this.dialog = dialog;
    this.channel = channel;
    super(layout);
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Color getBackground() {
    // A channel colour with brightness above 100 gets a dark gray backing; any other colour, or
    // null, gets light gray.
    return ((channel.getColor() != null)
            && ColorUtils.brightness(channel.getColor()) > 100)
           ? LogChannels.darkGray
           : LogChannels.lightGray;
  }
}
