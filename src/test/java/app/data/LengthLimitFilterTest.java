package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Text past the limit is cut when pasted and refused when typed. */
class LengthLimitFilterTest {
    @Test
    void cutsOrRefusesWhatPassesTheLimit() {
        JTextField field = new JTextField();
        ((javax.swing.text.AbstractDocument) field.getDocument()).setDocumentFilter(new LengthLimitFilter(5));
        field.setText("abc");
        field.setCaretPosition(3);
        field.replaceSelection("defg");      // cut to "de"
        assertEquals("abcde", field.getText());
        field.replaceSelection("x");         // full: refused
        assertEquals("abcde", field.getText());
        field.select(0, 2);
        field.replaceSelection("wxyz");      // the two replaced count as freed
        assertEquals("wxcde", field.getText());
    }
}
