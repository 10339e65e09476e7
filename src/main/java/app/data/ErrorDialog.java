/*
 * Builds an application-modal dialog that shows a message beside its IconType's icon, with a
 * trailing close button. That button is also the root pane's default button, so pressing Enter
 * activates it.
 */
package app.data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Modal message dialog: the message beside the type's icon, and a close button (a CloseDialog
 * action) that disposes the dialog.
 */
@SuppressWarnings("serial")
public class ErrorDialog extends JDialog {

    public ErrorDialog(Window owner, IconType type, String title, String message) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        // The window's own close control disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JLabel label = new JLabel(message, type.getIcon(), JLabel.LEADING);
        label.setIconTextGap(12);
        // The padding is 16 pixels on the top and sides but only 8 below, because the button row
        // follows.
        label.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
        JButton close = new JButton(new CloseDialog(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(close);
        getContentPane().add(label, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(close);
        // pack sizes the dialog first so that setLocationRelativeTo centres it using its real
        // size. A null owner centres it on the screen.
        pack();
        setLocationRelativeTo(owner);
    }
}
