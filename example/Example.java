/*
 * Logs a system summary through the "example" logger, then builds and shows a Swing frame on the
 * event thread. The frame has a File menu, a MorePanel across the top, and an angle dial beside a
 * spinner panel in the centre. Each menu action prints its own name to standard output.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.data.AngleDial;
import app.data.MorePanel;
import app.data.OrderedMenu;
import app.data.SpinnerPanel;
import app.data.SystemInfo;

/**
 * Opens a frame with an ordered menu, a more panel of a few groups, an angle dial and a spinner,
 * and logs the system summary to the console.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Logger logger = Logger.getLogger("example");
        SystemInfo.logSummary(logger);

        // invokeAndWait keeps main waiting until the whole frame has been built on the event
        // dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            OrderedMenu menu = new OrderedMenu();
            menu.setText("File");
            menu.addItemAt(action("Open"), 0);
            menu.addItemAt(action("Save"), 1);
            menu.addSeparatorAt(2);
            menu.addItemAt(action("Quit"), 3);
            JMenuBar bar = new JMenuBar();
            bar.add(menu);

            MorePanel more = new MorePanel();
            for (String name : new String[] { "Zoom", "Pan", "Draw", "Measure" }) {
                // Each group pairs a button with a one-element array holding a second button, for
                // example "Zoom" with "Zoom...".
                more.add(new JButton(name), new JComponent[] { new JButton(name + "...") });
            }

            JPanel center = new JPanel();
            center.add(new AngleDial());
            center.add(new SpinnerPanel());

            JFrame frame = new JFrame("Example");
            frame.setJMenuBar(bar);
            frame.add(more, BorderLayout.NORTH);
            frame.add(center, BorderLayout.CENTER);
            // Closing the frame ends the whole JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(480, 300);
            frame.setVisible(true);
        });
    }

    /**
     * The name is both the action's label and the text it prints when fired.
     */
    private static AbstractAction action(String name) {
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println(name);
            }
        };
    }
}
