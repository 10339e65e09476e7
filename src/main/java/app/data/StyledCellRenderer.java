/*
 * Renders combo box entries from their ItemStyle: each cell starts from the combo's font and
 * foreground and the list's plain or selection background, then takes the item's own background,
 * foreground and font where it supplies them. One label is reused and returned for every cell.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

class StyledCellRenderer extends JPanel implements ListCellRenderer {
	private JLabel				label;
	private JComboBox<ItemStyle>	combo;
	final StyledComboBox owner;

	public StyledCellRenderer(StyledComboBox owner, JComboBox combo) {
		this.owner = owner;
		this.combo = combo;
		this.label = new JLabel();
		this.label.setOpaque(true);
		this.label.setFont(combo.getFont());
		this.label.setBorder(new EmptyBorder(1, 1, 1, 1));
	}

	public Component renderCell(JList list, ItemStyle value, int index, boolean isSelected, boolean cellHasFocus) {
		this.label.setFont(this.combo.getFont());
		this.label.setForeground(this.combo.getForeground());
		if (isSelected) {
			this.setBackground(list.getSelectionBackground());
			this.label.setForeground(Color.WHITE);
		} else
			this.setBackground(list.getBackground());
		// The panel's background only carries the chosen color to the label; the panel itself is
		// never returned.
		this.label.setBackground(this.getBackground());
		// No item, as in an empty combo, gives an empty cell.
		if (value == null) {
			this.label.setText("");
			return this.label;
		}
		if (value.getBackground() != null) {
			this.label.setBackground(value.getBackground());
		}
		if (value.getForeground() != null && !isSelected)	// keep white for selection
			this.label.setForeground(value.getForeground());
		// adjustFont is called twice with the same font, so it should give the same result each
		// time; null keeps the combo font.
		if (value.adjustFont(this.label.getFont()) != null)
			this.label.setFont(value.adjustFont(this.label.getFont()));
		this.label.setText(value.getText());
		return this.label;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Values must be ItemStyle or null.
		return renderCell(list, (ItemStyle)value, index, isSelected, cellHasFocus);
	}
}
