/*
 * Closes a dialog, a frame, or both, following each window's default close operation:
 * hide-on-close only hides, dispose-on-close hides then disposes, and any other setting leaves the
 * window open.
 */
package app.data;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public abstract class CloseAction extends ActionBase {
    JDialog dialog;
    /**
     * The constructor never sets this, so the frame branch runs only if it is assigned elsewhere.
     */
    JFrame frame;

    public CloseAction(JDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
        putValue("ComponentName", "CloseFrame");
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog != null) {
            switch (dialog.getDefaultCloseOperation()) {
                case WindowConstants.HIDE_ON_CLOSE:
                    dialog.setVisible(false);
                    break;
                case WindowConstants.DISPOSE_ON_CLOSE:
                    dialog.setVisible(false);
                    dialog.dispose();
                    break;
            }
        }
        if (frame != null) {
            switch (frame.getDefaultCloseOperation()) {
                case WindowConstants.HIDE_ON_CLOSE:
                    frame.setVisible(false);
                    break;
                case WindowConstants.DISPOSE_ON_CLOSE:
                    frame.setVisible(false);
                    frame.dispose();
                    break;
            }
        }
    }
}
