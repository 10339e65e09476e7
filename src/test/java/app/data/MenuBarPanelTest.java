/*
 * Tests MenuBarPanel on the event thread. In the first test, layout puts a group's button at the
 * end of the bar, and removeAll leaves only the menu button with an empty popup content panel. In
 * the second, a click on the menu button shows its PopupDialog just below the button. The second
 * test shows a real frame so that screen locations exist, and runs setup and checks in separate
 * invokeAndWait calls. The frame is disposed in finally.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * MenuBarPanel's end alignment and removeAll, and its menu button (an IconButton) opening its
 * PopupDialog.
 */
class MenuBarPanelTest {

    /**
     * A button with a fixed preferred size, used as a group's main component.
     */
    static JButton group(int width, int height) {
        JButton button = new JButton();
        button.setPreferredSize(new Dimension(width, height));
        return button;
    }

    @Test
    void endAlignedAndRemoveAllKeepsTheMenuButton() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MenuBarPanel panel = new MenuBarPanel();
            JButton button = group(50, 24);
            panel.add(button, new JComponent[] {new JLabel("sub")});
            panel.setSize(200, 24);
            panel.doLayout();
            int right = button.getX() + button.getWidth();
            // In a 200-pixel bar the 50-pixel button must start past 100 and end at 200, with one
            // pixel of slack for the layout's overlap.
            assertTrue(button.getX() > 100 && right >= 200 && right <= 201, "button ends at " + right);

            panel.removeAll();
            // removeAll must also empty the popup's content panel of the removed group's sub
            // components.
            assertEquals(0, panel.getMoreButton().getPopup().getContentPanel().getComponentCount());
            assertArrayEquals(new Component[] {panel.getMoreButton()}, panel.getComponents());
            // Only the content panel was emptied, not the dialog's root pane.
            assertTrue(panel.getMoreButton().getPopup().getRootPane().getParent() != null);
        });
    }

    @Test
    void pressingTheMenuButtonOpensItsPopupAtTheButton() throws Exception {
        JFrame[] frame = new JFrame[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                MenuBarPanel panel = new MenuBarPanel();
                JLabel tall = new JLabel("tall");
                // A 5000-pixel-tall sub component wants more height than a screen gives, so the
                // popup's height must be capped.
                tall.setPreferredSize(new Dimension(100, 5000));
                panel.add(group(300, 24), new JComponent[] {tall});
                JPanel content = new JPanel(null);
                // The bar is only 120 pixels wide for a 300-pixel group, so the group collapses
                // and its sub component goes to the popup.
                panel.setBounds(0, 0, 120, 30);
                content.add(panel);
                frame[0] = new JFrame();
                frame[0].setContentPane(content);
                frame[0].setBounds(100, 100, 200, 80);
                frame[0].setVisible(true);
            });
            SwingUtilities.invokeAndWait(() -> {
                MenuBarPanel panel = (MenuBarPanel) frame[0].getContentPane().getComponent(0);
                panel.doLayout();
                IconButton menuButton = panel.getMoreButton();
                assertTrue(menuButton.isShowing());
                menuButton.doClick();
                PopupDialog popup = menuButton.getPopup();
                assertTrue(popup.isVisible());
                // The collapsed group's sub component shows in the popup.
                assertTrue(popup.getContentPanel().getComponent(0).isVisible());
                Point at = menuButton.getLocationOnScreen();
                // The popup's top-left is at the button's left edge and one pixel above its bottom
                // edge, so the two overlap by a pixel.
                assertEquals(new Point(at.x, at.y + menuButton.getHeight() - 1), popup.getLocation());
                // The usable height comes from the popup's own screen. With 1050 usable pixels,
                // for example, the expected height is 1050 * 2 / 3 = 700, and integer division
                // rounds down.
                int usable = SystemInfo.getUsableBounds(popup.getGraphicsConfiguration()).height;
                assertEquals(usable * 2 / 3, popup.getHeight());
                popup.dispose();
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
