/*
 * Action listener that ties one check box to one log channel: on each click it passes the box's
 * selection to the channel's setVisible, but only while the box sits in a LoggerDialog window.
 */
package app.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

//~--- classes ----------------------------------------------------------------

class LoggerCheckListener implements ActionListener {

  //~--- fields ---------------------------------------------------------------

  final JCheckBox    checkBox;
  final LogChannel channel;
  final LoggerDialog dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerCheckListener(LoggerDialog dialog, JCheckBox checkBox, LogChannel channel) {
    this.dialog   = dialog;
    this.checkBox = checkBox;
    this.channel  = channel;
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Inside a LoggerDialog the box's selection becomes the channel's visibility. A box outside
    // one is kept checked.
    if (!(SwingUtilities.getWindowAncestor(checkBox) instanceof LoggerDialog)) {
      checkBox.setSelected(true);

      return;
    }

    // isSelected already reflects the click when actionPerformed runs, so the new state is what
    // gets passed on.
    channel.setVisible(checkBox.isSelected());
  }
}
