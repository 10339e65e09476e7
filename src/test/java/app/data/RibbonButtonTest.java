package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        SwingUtilities.updateComponentTreeUI(button);
        assertNotNull(button.getUI());
        assertInstanceOf(RoundedLineBorder.class, button.getBorder());
        button.setSize(button.getPreferredSize());
        assertTrue(button.getWidth() > 30, "width " + button.getWidth());

        BufferedImage img = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        button.paint(g);
        g.dispose();
        int bg = img.getRGB(1, 1), text = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                text += img.getRGB(x, y) != bg ? 1 : 0;
            }
        }
        assertTrue(text > 20, "painted pixels " + text);
    }

    @Test
    void progressPanelPutsTheBarAtTheEastEnd() {
        ProgressPanel panel = new ProgressPanel(0, 10, true);
        panel.getMessageComponent().setText("Loading");
        panel.setSize(500, 40);
        panel.doLayout();
        JProgressBar bar = panel.getProgressBar();
        assertSame(panel, bar.getParent());
        assertEquals(100, bar.getWidth());
        assertEquals(500 - 4, bar.getX() + bar.getWidth());
        assertEquals(10, bar.getMaximum());
        assertSame(panel.getMessagePanel(), panel.getMessageComponent().getParent());
    }
}
