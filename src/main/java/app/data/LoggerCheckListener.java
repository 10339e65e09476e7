package app.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

//~--- classes ----------------------------------------------------------------

class LoggerCheckListener implements ActionListener {

  //~--- fields ---------------------------------------------------------------

  final JCheckBox    checkBox;
  final LogChannel level;
  final LoggerDialog dialog;

  //~--- constructors ---------------------------------------------------------

  LoggerCheckListener(LoggerDialog dialog, JCheckBox checkBox, LogChannel level) {
    this.dialog   = dialog;
    this.checkBox = checkBox;
    this.level    = level;
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public void actionPerformed(ActionEvent ae) {
    // While the box is inside a LoggerDialog, each click is reversed and visibility stays as it
    // is. Only outside one does the selection reach the channel.
    if (SwingUtilities.getWindowAncestor(checkBox) instanceof LoggerDialog) {
      checkBox.setSelected(true);

      return;
    }

    level.setVisible(checkBox.isSelected());
  }
}
