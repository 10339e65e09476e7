/*
 * Tests two text-input pieces: HintField, which shows a grey italic hint while its input is empty
 * and swaps it for the typed text, and LengthLimitFilter, which keeps a document within a
 * character limit. The first test runs wholly inside invokeAndWait, since it builds and shows a
 * frame. The second uses a plain JTextField that is never shown, because the filter acts on insert
 * and replace alone.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import org.junit.jupiter.api.Test;

/** Text input: the hint field, and the length limit. */
class HintFieldTest {
    @Test
    void showsHintWhileEmptyAndClearsItAtFirstKey() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HintField field = new HintField("Search");
            JFrame frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);   // key events reach a showing field only
            assertEquals("Search", field.getInputText());
            assertTrue(field.getFont().isItalic());
            assertEquals(Color.GRAY, field.getForeground());

            for (char c : "ab".toCharArray()) {
                // Each character is sent as a press and then a typed event. The checks after the
                // loop expect "ab" in normal style, so the first key must remove the hint rather
                // than type in front of it.
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
            assertEquals("ab", field.getInputText());
            assertFalse(field.getFont().isItalic());
            assertEquals(field.style.color, field.getForeground());

            // Emptying the input and then calling focusLost on each registered listener makes the
            // field put the hint back, with no real focus change needed.
            field.setInputText("");
            for (FocusListener l : field.getFocusListeners()) {
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
            assertEquals("Search", field.getInputText());
            assertEquals(Color.GRAY, field.getForeground());
            frame.dispose();
        });
    }

    @Test
    void lengthLimitFilterCutsOrRefusesWhatPassesTheLimit() {
        JTextField field = new JTextField();
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new LengthLimitFilter(5));
        field.setText("abc");
        field.setCaretPosition(3);
        // Worked case: with a limit of 5, "abc" already uses 3, so only 2 of the 4 inserted
        // characters fit and "de" is kept.
        field.replaceSelection("defg");      // cut to "de"
        assertEquals("abcde", field.getText());
        field.replaceSelection("x");         // full: refused
        assertEquals("abcde", field.getText());
        field.select(0, 2);
        // The text is full at 5, but replacing the 2 selected characters frees 2 places, so "wx"
        // of "wxyz" goes in and "yz" is cut.
        field.replaceSelection("wxyz");      // the two replaced count as freed
        assertEquals("wxcde", field.getText());
    }
}
