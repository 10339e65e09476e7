/*
 * Check box for one log channel, labelled with the given name, whose text colour follows the
 * channel's colour.
 */
package app.data;

import java.awt.Color;

import javax.swing.JCheckBox;

//~--- classes ----------------------------------------------------------------

class LoggerCheckBox extends JCheckBox {

  //~--- fields ---------------------------------------------------------------

  final LogChannel channel;
  final LoggerDialog   dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerCheckBox(LoggerDialog dialog, String name, LogChannel channel) {
    // Set before super(), whose constructor already asks for the colours.
    this.dialog = dialog;
    this.channel = channel;
    super(name);
  }

  //~--- get methods ----------------------------------------------------------

  @Override
  public Color getForeground() {
    // The colour is read on every call, so a change to the channel's colour shows when the box is
    // next painted; a null colour falls back to black.
    return (channel.getColor() != null)
           ? channel.getColor()
           : Color.black;
  }
}
