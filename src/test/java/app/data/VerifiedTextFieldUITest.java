/*
 * Builds a text field with VerifiedTextFieldUI, a blue BorderBase and a verifier that accepts any
 * non-empty text, shows it in a frame, and runs every step on the event thread. Setting the
 * VERIFIER_ERROR_MESSAGE client property on the empty field must turn its text red, paint the
 * border line red and draw a warning icon in the bottom-right corner. Hovering the icon must show
 * the message as a tool tip. Typing text clears all of this, and disabling the field suppresses
 * it.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** A verified field turns red with the warning icon and its message pops up over the icon. */
class VerifiedTextFieldUITest {
    /**
     * Expected RGB of the icon's fill; samples are masked with 0xFFFFFF to drop alpha before
     * comparing.
     */
    private static final int WARNING_FILL = 0xF0A020;

    @Test
    void invalidFieldIsRedWithIconAndMessageAndDisabledFieldIsNeverInvalid() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = new JTextField(12);
            field.setUI(new VerifiedTextFieldUI());
            field.setBorder(new BorderBase(Color.BLUE));
            field.setInputVerifier(new ComponentInputVerifier<String, JTextField>(field, true) {
                protected boolean canYieldFocus(JTextField c) { return isVerified(c); }
                protected boolean isVerified(JTextField c) { return !c.getText().isEmpty(); }
                protected String extract(JTextField c) { return c.getText(); }
            });
            JFrame frame = new JFrame();
            try {
                frame.getContentPane().setForeground(Color.GREEN);
                frame.add(field);
                frame.pack();
                frame.setVisible(true);
                // Set after the frame is shown; the field is still empty, so the verifier fails
                // and red is expected at once.
                field.putClientProperty("VERIFIER_ERROR_MESSAGE", "A value is required");
                assertEquals(Color.red, field.getForeground());
                int w = field.getWidth(), h = field.getHeight();
                BufferedImage img = paint(field);
                // The middle pixel of the top row must be pure red, not the border's BLUE.
                assertEquals(0xFF0000, img.getRGB(w / 2, 0) & 0xFFFFFF, "red line");
                // The icon sits in the bottom-right corner (left-aligned text).
                assertEquals(WARNING_FILL, img.getRGB(w - 7, h - 2) & 0xFFFFFF, "warning icon");

                // A mouse move at (w-5, h-5) falls on the icon, which must pop up the message.
                field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_MOVED, 0, 0, w - 5, h - 5, 0, false));
                assertTrue(tipShowing("A value is required"), "message over the icon");

                field.setText("x");
                assertEquals(UIManager.getColor("TextField.foreground"), field.getForeground());
                assertFalse(tipShowing("A value is required"));
                field.setText("");
                assertEquals(Color.red, field.getForeground());

                field.setEnabled(false);
                assertNotEquals(Color.red, field.getForeground());
                // Repainted while disabled, the same sample point must no longer carry the warning
                // fill.
                assertNotEquals(WARNING_FILL, paint(field).getRGB(w - 7, h - 2) & 0xFFFFFF);
            } finally {
                frame.dispose();
            }
        });
    }

    /**
     * Paints into an image the size of the component, so getRGB coordinates are relative to the
     * field.
     */
    private static BufferedImage paint(Component c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** Whether a showing window holds a showing tool tip of that text. */
    private static boolean tipShowing(String text) {
        return Arrays.stream(Window.getWindows()).anyMatch(w -> holdsTip(w, text));
    }

    /**
     * Walks the component tree depth-first, matching only a tool tip that is showing and carries
     * exactly that text.
     */
    private static boolean holdsTip(Component c, String text) {
        return c instanceof JToolTip tip && tip.isShowing() && text.equals(tip.getTipText())
                || c instanceof Container cc && Arrays.stream(cc.getComponents()).anyMatch(k -> holdsTip(k, text));
    }
}
