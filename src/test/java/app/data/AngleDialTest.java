/*
 * Drives AngleDial with mouse presses, drags and key presses on the event thread and checks the
 * angle property events they fire. It also checks how angles fold into the range -180 to 180.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Mouse and key input of AngleDial through AngleDialUI's handler. */
class AngleDialTest {
    /**
     * Dispatching through the component reaches the mouse handler its UI installed, as a real
     * left-button event with one click would.
     */
    private static void mouse(AngleDial dial, int id, int x, int y) {
        dial.dispatchEvent(new MouseEvent(dial, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static void key(AngleDial dial, int code) {
        // Not focused, so the key goes to the dial's own key listener as the focus owner would.
        KeyEvent e = new KeyEvent(dial, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        // Each registered key listener gets the same event directly, skipping focus handling.
        for (KeyListener l : dial.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    @Test
    void pressDragAndKeysSetTheAngleAndFireOncePerChange() throws Exception {
        List<Object> fired = new ArrayList<>();
        // The dial is built and driven on the event thread; fired is read only after invokeAndWait
        // has returned.
        SwingUtilities.invokeAndWait(() -> {
            AngleDial dial = new AngleDial();
            dial.setSize(100, 100);
            dial.addPropertyChangeListener("angle", e -> fired.add(e.getNewValue()));
            mouse(dial, MouseEvent.MOUSE_PRESSED, 50, 0);   // straight up: 90
            mouse(dial, MouseEvent.MOUSE_PRESSED, 50, 0);   // same angle: no event
            mouse(dial, MouseEvent.MOUSE_DRAGGED, 0, 100);  // down left: 225, normalised -135
            key(dial, KeyEvent.VK_UP);
            mouse(dial, MouseEvent.MOUSE_PRESSED, 100, 49); // just above the right: about 1
            key(dial, KeyEvent.VK_RIGHT);
        });
        // Six inputs give five events, because the second press repeats the angle 90 and fires
        // nothing.
        assertEquals(5, fired.size(), fired.toString());
        assertEquals(90.0, (double) fired.get(0), 1e-9);
        assertEquals(-135.0, (double) fired.get(1), 1e-9);
        // VK_UP raises the angle by one degree, from -135 to -134.
        assertEquals(-134.0, (double) fired.get(2), 1e-9);
        // The point (100, 49) is 50 right of and 1 above the dial's centre (50, 50), so the angle
        // is atan(1/50), about 1.15 degrees.
        assertEquals(Math.toDegrees(Math.atan(1 / 50.0)), (double) fired.get(3), 1e-9);
        // VK_RIGHT lowers the angle by one degree.
        assertEquals((double) fired.get(3) - 1, (double) fired.get(4), 1e-9);
    }

    @Test
    void normalizeAngleFoldsIntoMinus180To180() {
        assertEquals(-90.0, AngleDial.normalizeAngle(270), 1e-9);
        // -450 is more than a full turn below zero and still lands on -90.
        assertEquals(-90.0, AngleDial.normalizeAngle(-450), 1e-9);
        assertEquals(90.0, AngleDial.normalizeAngle(-270), 1e-9);
        // 180 is kept rather than folded to -180, so the range includes its upper end.
        assertEquals(180.0, AngleDial.normalizeAngle(180), 1e-9);
        assertEquals(10.0, AngleDial.normalizeAngle(370), 1e-9);
    }
}
