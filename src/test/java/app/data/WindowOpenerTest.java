/*
 * WindowOpener must pass the action event to its window while that window is still hidden, then
 * show it. CloseDialog must follow each dialog's default close operation: hide it, dispose it or
 * leave it shown.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.Test;

class WindowOpenerTest {

    static class ListeningFrame extends JFrame implements ActionListener {
        ActionEvent received;
        boolean visibleWhenReceived;

        @Override
        public void actionPerformed(ActionEvent e) {
            received = e;
            // Recording visibility at the moment the event arrives shows whether it came before or
            // after the window was shown.
            visibleWhenReceived = isVisible();
        }
    }

    @Test
    void dispatchesEventToWindowThenShowsIt() throws Exception {
        ListeningFrame frame = new ListeningFrame();
        WindowOpener<ListeningFrame> opener = new WindowOpener<>();
        opener.setWindow(frame);
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open");
        SwingUtilities.invokeAndWait(() -> opener.actionPerformed(event));
        try {
            assertSame(event, frame.received);
            assertFalse(frame.visibleWhenReceived);
            assertTrue(frame.isShowing());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void closeDialogActsByTheDialogsCloseOperation() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JDialog hide = shown(WindowConstants.HIDE_ON_CLOSE);
            JDialog dispose = shown(WindowConstants.DISPOSE_ON_CLOSE);
            JDialog keep = shown(WindowConstants.DO_NOTHING_ON_CLOSE);
            for (JDialog d : new JDialog[] { hide, dispose, keep }) {
                // Each dialog gets its own CloseDialog, fired once.
                new CloseDialog(d).actionPerformed(new ActionEvent(d, 0, null));
            }
            assertFalse(hide.isVisible());
            // Hidden but still displayable: HIDE_ON_CLOSE hides without disposing.
            assertTrue(hide.isDisplayable());
            assertFalse(dispose.isDisplayable());
            // DO_NOTHING_ON_CLOSE leaves the dialog on screen.
            assertTrue(keep.isVisible());
            // Dispose the two dialogs the action left alive.
            hide.dispose();
            keep.dispose();
        });
    }

    private static JDialog shown(int closeOperation) {
        JDialog dialog = new JDialog();
        dialog.setDefaultCloseOperation(closeOperation);
        dialog.setVisible(true);
        return dialog;
    }
}
