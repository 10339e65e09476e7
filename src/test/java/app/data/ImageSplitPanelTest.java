/*
 * Drives ImageSplitPanel through a whole split animation between two solid-colour images. It
 * checks the pixels painted midway, the state after the animation ends, and the direction when the
 * split starts from the right. Swing state is touched only inside invokeAndWait, while the test
 * thread polls and sleeps so the animation can advance between polls. The split field acts as
 * progress: polling waits for a value between 0.2 and 0.8, and after the end it reads -1 with both
 * image fields cleared and the placeholder as the only child.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The split animation between two images, ending on the placeholder. */
class ImageSplitPanelTest {
    private static BufferedImage image(Color c) {
        // A solid image the same 100x50 size as the panel, so one pixel's colour tells which image
        // is drawn there.
        BufferedImage img = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 100, 50);
        g.dispose();
        return img;
    }

    @Test
    void startSplitAnimatesThenShowsThePlaceholder() throws Exception {
        ImageSplitPanel panel = new ImageSplitPanel();
        JPanel placeholder = new JPanel();
        // Holds the colours at the left and right edges of a midway frame. getRGB on an opaque
        // image always returns a value with a set alpha, so a 0 in mid[0] means no frame has been
        // captured yet.
        int[] mid = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            panel.setSize(100, 50);
            panel.add(new JLabel("before"));
            panel.startSplit(image(Color.RED), image(Color.BLUE), SplitSide.LEFT, placeholder);
        });
        // Polls for up to two seconds, 5 ms apart, until a frame with the split between 0.2 and
        // 0.8 has been painted and sampled.
        long until = System.currentTimeMillis() + 2000;
        while (mid[0] == 0 && System.currentTimeMillis() < until) {
            SwingUtilities.invokeAndWait(() -> {
                if (panel.split > 0.2f && panel.split < 0.8f) {
                    BufferedImage out = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
                    panel.paint(out.createGraphics());
                    mid[0] = out.getRGB(1, 25);
                    mid[1] = out.getRGB(98, 25);
                }
            });
            Thread.sleep(5);
        }
        // The right image slides in from the left edge while the left image moves out.
        assertEquals(Color.BLUE.getRGB(), mid[0]);
        assertEquals(Color.RED.getRGB(), mid[1]);

        // Leaves time for the animation to finish before its end state is checked.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            assertArrayEquals(new Component[] { placeholder }, panel.getComponents());
            assertEquals(-1f, panel.split);
            panel.doLayout();
            assertEquals(panel.getSize(), placeholder.getSize());
        });
        assertTrue(panel.leftImage == null && panel.rightImage == null);

        SwingUtilities.invokeAndWait(() -> {
            ImageSplitPanel right = new ImageSplitPanel();
            right.setSize(100, 50);
            right.startSplit(image(Color.RED), image(Color.BLUE), SplitSide.RIGHT, new JPanel());
            // Setting split by hand fixes a midway frame without waiting on the animation.
            right.split = 0.3f;
            BufferedImage out = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
            right.paint(out.createGraphics());
            // From the right, the left image moves out to the left and the right image follows it.
            assertEquals(Color.RED.getRGB(), out.getRGB(1, 25));
            assertEquals(Color.BLUE.getRGB(), out.getRGB(98, 25));
        });
    }
}
