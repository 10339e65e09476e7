/*
 * Reads SpinnerCanvas's angle across short sleeps to see whether it turns before, during and after
 * its panel is shown in a frame, and checks the label's text and that it sits below the ring. Then
 * paints a SegmentedIndicator whose segments are 10-pixel squares in a row and reads each
 * segment's middle alpha to check how it is shaded.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The spinner turns only while showing; SegmentedIndicator's shading. */
class SpinnerPanelTest {
    private static double angle(SpinnerCanvas ring) throws Exception {
        double[] a = new double[1];
        // invokeAndWait runs the read on the event dispatch thread and waits, so the one-element
        // array holds the angle when it returns.
        SwingUtilities.invokeAndWait(() -> a[0] = ring.getAngle());
        return a[0];
    }

    @Test
    void ringTurnsWhileShowingWithLoadingTextBelow() throws Exception {
        SpinnerPanel panel = new SpinnerPanel();
        // Child 0 is taken as the ring and child 1 as the label; the casts fail if that order
        // changes.
        SpinnerCanvas ring = (SpinnerCanvas) panel.getComponent(0);
        JLabel label = (JLabel) panel.getComponent(1);
        // Waits so that a running animation would have moved the angle away from 0.0.
        Thread.sleep(150);
        assertEquals(0.0, angle(ring), "turns before showing");

        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(panel);
            frame[0].pack();
            frame[0].setVisible(true);
        });
        Thread.sleep(150);
        double a1 = angle(ring);
        Thread.sleep(150);
        assertNotEquals(a1, angle(ring), "does not turn while showing");
        assertEquals(Messages.get("common.loadingtitle"), label.getText());
        assertTrue(label.getY() >= ring.getY() + ring.getHeight(), "label is not below the ring");

        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        // a2 is read once the frame is disposed, and must be unchanged 150 ms later.
        double a2 = angle(ring);
        Thread.sleep(150);
        assertEquals(a2, angle(ring), "turns after hiding");
    }

    /**
     * Segment i is the square at x = i * 10, painted black, so its alpha can be read at x = i * 10
     * + 5.
     */
    private static BufferedImage paintIndicator(int count, int current) {
        SegmentedIndicator indicator = new SegmentedIndicator() {
            @Override
            protected Area[] createSegments() {
                Area[] a = new Area[count];
                for (int i = 0; i < a.length; i++) {
                    a[i] = new Area(new Rectangle(i * 10, 0, 10, 10));
                }
                return a;
            }
        };
        indicator.setForeground(Color.BLACK);
        indicator.setSize(count * 10, 10);
        indicator.setCurrent(current);
        BufferedImage img = new BufferedImage(count * 10, 10, BufferedImage.TYPE_INT_ARGB);
        indicator.paint(img.createGraphics());
        return img;
    }

    @Test
    void indicatorShadesSegmentsByDistanceFromCurrent() {
        BufferedImage img = paintIndicator(12, 3);
        // Segment i is (current + i) % 12 steps away: 9 is the current one, 10 next, 8 farthest.
        assertEquals(255, img.getRGB(95, 5) >>> 24);
        assertEquals(233, img.getRGB(105, 5) >>> 24);
        assertEquals(21, img.getRGB(85, 5) >>> 24);
        // Segment 0 is 3 steps from the current one; the assertions fit 255 * (12 - d) / 12 with
        // the fraction dropped: 3 steps gives 191, one step 233, eleven steps 21.
        assertEquals(191, img.getRGB(5, 5) >>> 24);
        // A negative current wraps like a positive one; more than 12 segments stay within 255.
        assertEquals(21, paintIndicator(12, -1).getRGB(5, 5) >>> 24);
        assertEquals(255, paintIndicator(16, 0).getRGB(5, 5) >>> 24);
    }
}
