/*
 * Installs a UI on a RibbonButton, sizes it to its preferred size and paints it off screen,
 * counting pixels that differ from the one at (1,1) to show something was drawn. It then lays out
 * a ProgressPanel 500 pixels wide and checks where its bar lands.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Ribbon parts: the button without a UI of its own, and the progress panel. */
class RibbonButtonTest {
    @Test
    void ribbonButtonGetsAButtonUiAndPaints() {
        RibbonButton button = new RibbonButton();
        button.setText("Ribbon");
        // The button's UI and border are checked only after updateComponentTreeUI has run.
        SwingUtilities.updateComponentTreeUI(button);
        assertNotNull(button.getUI());
        assertInstanceOf(RoundedLineBorder.class, button.getBorder());
        button.setSize(button.getPreferredSize());
        assertTrue(button.getWidth() > 30, "width " + button.getWidth());

        BufferedImage img = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        button.paint(g);
        g.dispose();
        // Pixel (1,1) is taken as the background colour; more than 20 pixels that differ from it
        // show that text or border was drawn.
        long painted = java.util.Arrays.stream(img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth()))
                .filter(rgb -> rgb != img.getRGB(1, 1)).count();
        assertTrue(painted > 20, "painted pixels " + painted);
    }

    @Test
    void progressPanelPutsTheBarAtTheEastEnd() {
        ProgressPanel panel = new ProgressPanel(0, 10, true);
        panel.getMessageComponent().setText("Loading");
        panel.setSize(500, 40);
        panel.doLayout();
        JProgressBar bar = panel.getProgressBar();
        assertSame(panel, bar.getParent());
        // The bar keeps a width of 100 and ends 4 pixels short of the panel's right edge, so it
        // starts at x 396.
        assertEquals(100, bar.getWidth());
        assertEquals(500 - 4, bar.getX() + bar.getWidth());
        assertEquals(10, bar.getMaximum());
        assertSame(panel.getMessagePanel(), panel.getMessageComponent().getParent());
    }
}
