/*
 * Runs ColorChooserAction through its real dialog, found among the open windows and driven on the
 * event thread. It checks which colour the action keeps after OK or Cancel, then paints a button
 * and a list cell to check where that colour shows.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** ColorChooserAction's colour, painted by ColorButtonUI and ColorListRenderer. */
class ColorChooserActionTest {
    /**
     * Depth-first search for the first component of the type. When text is given, it must match
     * the button's text, so text is only passed for button types.
     */
    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Runs the action, picks the colour in its dialog and presses the button of that key. */
    private static Color pick(ColorChooserAction action, Color pick, String buttonKey) throws Exception {
        // The action is started with invokeLater, which leaves this thread free to look for the
        // dialog. done is counted down only once actionPerformed returns.
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            action.actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, ""));
            done.countDown();
        });
        JDialog[] dialog = new JDialog[1];
        // Polls every 20 ms, for up to 5 seconds, for a showing dialog that holds a JColorChooser.
        // Each search runs on the event thread.
        long until = System.currentTimeMillis() + 5000;
        while (dialog[0] == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JColorChooser.class, null) != null) {
                        dialog[0] = (JDialog) w;
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            find(dialog[0], JColorChooser.class, null).setColor(pick);
            // The button text comes from the UIManager key, so OK and Cancel match whatever the
            // look and feel labels them.
            find(dialog[0], JButton.class, UIManager.getString(buttonKey)).doClick();
        });
        // actionPerformed must return within 5 seconds of the button press.
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        return action.getColor();
    }

    @Test
    void chosenColourIsKeptWithoutAlphaAndCancelKeepsIt() throws Exception {
        ColorChooserAction action = new ColorChooserAction(Color.BLACK);
        // OK with alpha 100 keeps only the colour channels: (10, 20, 30) opaque.
        assertEquals(new Color(10, 20, 30), pick(action, new Color(10, 20, 30, 100), "ColorChooser.okText"));
        // Cancel after choosing green leaves the colour from the previous pick unchanged.
        assertEquals(new Color(10, 20, 30), pick(action, Color.GREEN, "ColorChooser.cancelText"));
        // With true as the second argument, the alpha of the chosen colour is kept.
        ColorChooserAction keep = new ColorChooserAction(Color.BLACK, true);
        assertEquals(new Color(10, 20, 30, 100), pick(keep, new Color(10, 20, 30, 100), "ColorChooser.okText"));
    }

    @Test
    void buttonOfTheActionAndListCellPaintTheColour() throws Exception {
        // A single 40 by 20 image is shared by both steps: the button is painted first, then the
        // cell over it.
        BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            JButton button = new JButton(new ColorChooserAction(Color.MAGENTA));
            button.setUI(new ColorButtonUI());
            button.setSize(button.getPreferredSize());
            button.paint(img.createGraphics());
        });
        // Pixel (8, 8) of the button painted by ColorButtonUI shows the action's colour.
        assertEquals(Color.MAGENTA.getRGB(), img.getRGB(8, 8));

        ColorListRenderer renderer = new ColorListRenderer();
        JList<Color> list = new JList<>(new Color[] { Color.ORANGE });
        // The cell is rendered for orange, neither selected nor focused.
        Component cell = renderer.getListCellRendererComponent(list, Color.ORANGE, 0, false, false);
        cell.setSize(40, 20);
        cell.paint(img.createGraphics());
        // Across the cell, the colour fills the centre at (20, 10); the list foreground shows at x
        // 2 and the list background at x 0.
        assertEquals(Color.ORANGE.getRGB(), img.getRGB(20, 10));
        assertEquals(list.getForeground().getRGB(), img.getRGB(2, 10));
        assertEquals(list.getBackground().getRGB(), img.getRGB(0, 10));
    }
}
