package app.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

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
    // The box's selection becomes the channel's visibility.
    level.setVisible(checkBox.isSelected());
  }
}
