/*
 * Item listener that sets one log channel's level to the Level picked in a combo box.
 */
package app.data;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;

//~--- classes ----------------------------------------------------------------

class LoggerLevelListener implements ItemListener {

  //~--- fields ---------------------------------------------------------------

  final LogChannel channel;
  final LoggerDialog   dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerLevelListener(LoggerDialog dialog, LogChannel channel) {
    this.dialog = dialog;
    this.channel = channel;
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Changing the selection fires DESELECTED for the old item and SELECTED for the new one; only
    // the latter is handled, so each pick calls setLevel once.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      channel.setLevel((Level) e.getItem());
    }
  }
}
