/*
 * Asks StyledComboBox's renderer for a cell for an item that supplies its own background,
 * foreground, text and font change, and checks the label takes each of them. An empty combo is
 * laid out and painted with no assertions, so it fails only if painting throws. ScaledComboBox is
 * checked to size its font as the look and feel's ComboBox.font times the factor, and to keep that
 * size across updateUI.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** Styled items render with their own colors and font; the scaled combo scales its font. */
class StyledComboBoxTest {
    @Test
    void rendersItemStyles() {
        ItemStyle item = new AbstractStyledItem() {
            public Color getBackground() { return Color.YELLOW; }
            public Color getForeground() { return Color.BLUE; }
            public String getText() { return "Styled"; }
            public Font adjustFont(Font f) { return f.deriveFont(Font.BOLD); }
        };
        StyledComboBox combo = new StyledComboBox();
        combo.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        combo.addItem(item);
        JList<ItemStyle> list = new JList<>();

        JLabel cell = (JLabel) combo.getRenderer().getListCellRendererComponent(list, item, 0, false, false);
        assertEquals("Styled", cell.getText());
        assertEquals(Color.YELLOW, cell.getBackground());
        assertEquals(Color.BLUE, cell.getForeground());
        assertTrue(cell.getFont().isBold());
        // Selected, the foreground is white instead of the item's blue.
        cell = (JLabel) combo.getRenderer().getListCellRendererComponent(list, item, 0, true, false);
        assertEquals(Color.WHITE, cell.getForeground());

        StyledComboBox empty = new StyledComboBox();
        empty.setSize(100, 24);
        empty.doLayout();
        Graphics2D g = new BufferedImage(100, 24, BufferedImage.TYPE_INT_ARGB).createGraphics();
        empty.paint(g);
        g.dispose();
    }

    @Test
    void scaledComboScalesTheLookAndFeelFontOnce() {
        ScaledComboBox<String> combo = new ScaledComboBox<>(1.5f);
        float expected = UIManager.getFont("ComboBox.font").getSize() * 1.5f;
        assertEquals(expected, combo.getFont().getSize2D());
        // updateUI reinstalls the look and feel's defaults; the size must stay 1.5 times the base,
        // not 1.5 times the already scaled font.
        combo.updateUI();
        assertEquals(expected, combo.getFont().getSize2D());
    }
}
