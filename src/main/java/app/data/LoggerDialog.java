/*
 * Builds a dialog with one row per log channel, each holding a spacer, a coloured check box for
 * visibility and a combo box for the channel's level. The constructor adds a row for each channel
 * from LogChannels except "others", adds "others" last so it ends the list, and then calls build
 * to lay out, size and centre the window. All rows go into one lazily created grid panel.
 */
package app.data;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * GUI for controlling log level on individual channels.
 */
public class LoggerDialog extends JDialog {

  //~--- fields ---------------------------------------------------------------

  private JPanel content;

  //~--- constructors ---------------------------------------------------------

  public LoggerDialog() {
    // A null owner frame leaves the dialog tied to no window.
    super((Frame) null, "LoggerFrame");

    for (LogChannel channel : LogChannels.getChannels()) {
      if (channel != LogChannels.others) {
        addLevelRow(channel);
      }
    }

    addLevelRow(LogChannels.others);
    build();
  }

  //~--- methods --------------------------------------------------------------

  public void addLevelRow(LogChannel channel) {
    JPanel row = new LoggerRowPanel(this, new GridBagLayout(), channel);

    // The spacer spans two grid cells and takes all the horizontal weight, pushing the check box
    // and combo box to the right.
    row.add(WindowUtils.createTransparentPanel(),
            new LayoutConstraints().gridWidth(2).weight(1.0, 0.0));

    JCheckBox check = new LoggerCheckBox(this, channel.getName() + " : ", channel);

    check.setSelected(true);
    check.setOpaque(false);
    check.addActionListener(new LoggerCheckListener(this, check, channel));
    row.add(check, new LayoutConstraints().insets(2, 20, 2, 0));
    row.add(createLevelCombo(channel), new LayoutConstraints().insets(2, 0, 2, 10));
    getRowsPanel().add(row);
  }

  private void build() {
    setLayout(new BorderLayout());
    add(getRowsPanel());
    setResizable(false);
    // Rows added after pack do not change the window's size until it is packed again.
    pack();
    setLocationRelativeTo(null);
    setAlwaysOnTop(true);
  }

  private JComboBox<Level> createLevelCombo(LogChannel channel) {
    JComboBox<Level> combo = new JComboBox<Level>(
                                 new Level[] { Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO,
                                   Level.CONFIG, Level.FINE, Level.FINER, Level.FINEST, Level.ALL });

    // The current level is selected before the listener is attached, so this first selection does
    // not call setLevel.
    combo.setSelectedItem(channel.getLevel());
    combo.addItemListener(new LoggerLevelListener(this, channel));

    return combo;
  }

  //~--- get methods ----------------------------------------------------------

  public JPanel getRowsPanel() {
    if (content == null) {
      // GridLayout(0, 4) allows any number of rows with four columns.
      content = new LoggerGridPanel(this, new GridLayout(0, 4, 1, 1));
    }

    return content;
  }
}
