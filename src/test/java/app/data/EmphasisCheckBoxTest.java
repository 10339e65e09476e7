/*
 * Checks that the emphasis toggle buttons, the selectable label and the selectable field turn bold
 * while selected. Measuring them must fire no font change, and their preferred size must stay the
 * same.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

/** The emphasis controls turn bold while selected and keep their size. */
class EmphasisCheckBoxTest {
    /**
     * A fixed plain font, so the outcome does not depend on the look and feel's default font.
     */
    private static final Font PLAIN = new Font(Font.DIALOG, Font.PLAIN, 12);

    @Test
    void buttonsAreBoldWhileSelectedWithAStableSize() {
        // The same checks run for the check box and the radio button.
        for (JToggleButton b : List.of(new EmphasisCheckBox(), new EmphasisRadioButton())) {
            b.setFont(PLAIN);
            b.setText("Some longer option");
            List<Object> fontChanges = new ArrayList<>();
            // Font changes are recorded only from here on, so setting PLAIN above does not count.
            b.addPropertyChangeListener("font", fontChanges::add);
            Dimension size = b.getPreferredSize();
            assertEquals(List.of(), fontChanges, "measuring set a font, which relays the button out");
            assertFalse(b.getFont().isBold());
            b.setSelected(true);
            assertTrue(b.getFont().isBold(), b.getClass().getSimpleName());
            // Turning bold on selection keeps the preferred size measured while plain.
            assertEquals(size, b.getPreferredSize(), b.getClass().getSimpleName());
        }
        EmphasisCheckBox always = new AlwaysEmphasisCheckBox();
        always.setFont(PLAIN);
        // AlwaysEmphasisCheckBox is bold even unselected and right after a plain font is set.
        assertTrue(always.getFont().isBold());
    }

    @Test
    void labelAndFieldFollowTheBoxSelection() {
        JCheckBox box = new JCheckBox();
        SelectableLabel label = new SelectableLabel("Label", false);
        SelectableFormattedField field = new SimpleSelectableFormattedField();
        SelectableFieldItemListener fieldListener = new SelectableFieldItemListener();
        // The item listener is handed its field directly.
        fieldListener.field = field;
        // The label is itself an item listener of the box.
        box.addItemListener(label);
        box.addItemListener(fieldListener);
        for (JComponent c : List.of(label, field)) {
            c.setFont(PLAIN);
        }
        // The text is set before measuring, so the size covers it.
        field.setText("12345.678");
        List<Object> fontChanges = new ArrayList<>();
        field.addPropertyChangeListener("font", fontChanges::add);
        Dimension size = field.getPreferredSize();
        // getMinimumSize, like getPreferredSize, must fire no font change.
        field.getMinimumSize();
        assertEquals(List.of(), fontChanges, "measuring set a font, which relays the field out");
        assertFalse(label.getFont().isBold());
        assertFalse(field.getFont().isBold());

        // Selecting the box turns both the label and the field bold, and the field keeps its
        // measured size.
        box.setSelected(true);
        assertTrue(label.getFont().isBold());
        assertTrue(field.getFont().isBold());
        assertEquals(size, field.getPreferredSize());
    }
}
