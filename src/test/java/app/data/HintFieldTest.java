package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The hint shows while the field is empty and goes at the first key. */
class HintFieldTest {
    @Test
    void showsHintWhileEmptyAndClearsItAtFirstKey() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HintField field = new HintField("Search");
            JFrame frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);   // key events reach a showing field only
            Color input = field.style.color;
            assertEquals("Search", field.getInputText());
            assertTrue(field.getFont().isItalic());
            assertEquals(Color.GRAY, field.getForeground());

            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_B, 'b'));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'b'));
            assertEquals("ab", field.getInputText());
            assertFalse(field.getFont().isItalic());
            assertEquals(input, field.getForeground());

            field.setInputText("");
            for (FocusListener l : field.getFocusListeners()) {
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
            assertEquals("Search", field.getInputText());
            assertEquals(Color.GRAY, field.getForeground());
            frame.dispose();
        });
    }
}
