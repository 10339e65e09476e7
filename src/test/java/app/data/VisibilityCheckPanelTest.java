/*
 * Wraps a label target and a check box in a VisibilityCheckPanel that also holds a button.
 * Unchecking hides the target and disables the content but not the box, showing the target checks
 * the box again, and disabling the target disables the box so it no longer hides anything.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The check box and the target's visibility stay in step. */
class VisibilityCheckPanelTest {
    @Test
    void keepsBoxAndTargetVisibilityInStep() throws Exception {
        JLabel target = new JLabel("target");
        JCheckBox box = new JCheckBox("Show");
        JButton content = new JButton();
        VisibilityCheckPanel panel = new VisibilityCheckPanel(target, box);
        panel.add(content);
        assertTrue(box.isSelected());

        box.setSelected(false);
        assertFalse(target.isVisible());
        assertFalse(content.isEnabled());
        assertTrue(box.isEnabled());

        target.setVisible(true);
        // The target's shown event is delivered through the event queue; an empty invokeAndWait
        // lets it run before the assertions.
        SwingUtilities.invokeAndWait(() -> { });   // the shown event is posted
        assertTrue(box.isSelected());
        assertTrue(content.isEnabled());

        target.setEnabled(false);
        assertFalse(box.isEnabled());
        box.setSelected(false);
        assertTrue(target.isVisible(), "a disabled box leaves the target alone");
    }
}
