package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFormattedTextField;

/**
 * Formatted field drawn bold while selected, and in selectedColor when that is set.
 */
public abstract class SelectableFormattedField extends JFormattedTextField {

	@Override
	public Font getFont() {
		if (isSelected() || this.measuring)
			return this.emphasisFont;
		return super.getFont();
	}

	@Override
	public Color getForeground() {
		if (this.selected && this.selectedColor != null)
			return this.selectedColor;
		return super.getForeground();
	}

	@Override
	public Dimension getMinimumSize() {
		// measure with the emphasis font so the size does not change on selection
		// While measuring, getFont gives the emphasis font; no font is set, so measuring fires no
		// font change and queues no new layout.
		this.measuring = true;
		Dimension	result = super.getMinimumSize();
		this.measuring = false;
		return result;
	}

	@Override
	public Dimension getPreferredSize() {
		// measure with the emphasis font so the size does not change on selection
		this.measuring = true;
		Dimension	result = super.getPreferredSize();
		this.measuring = false;
		return result;
	}

	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Also derives the bold emphasis font used while selected.
	 */
	@Override
	public void setFont(Font font) {
		if (font == null)
			this.emphasisFont = null;
		else
			emphasisFont = font.deriveFont(font.isItalic() ? Font.ITALIC + Font.BOLD : Font.BOLD);
		super.setFont(font);
	}

	@Override
	public void updateUI() {
		// Clearing the font lets updateUI install the look-and-feel font, from which the emphasis
		// font is derived again.
		this.setFont(null);
		super.updateUI();
		this.setFont(super.getFont());
	}
	/**
	 * Changes the selection state and fires a "selected" property change.
	 */
	public void setSelected(boolean selected) {
		// An unchanged state fires no "selected" event and skips relayout.
		if (this.selected != selected) {
			boolean oldSelected	= this.selected;
			this.selected = selected;
			firePropertyChange("selected", oldSelected, selected);
			revalidate();
			repaint();
		}
	}

	private Font	emphasisFont;
	private boolean	selected								= false;
	private boolean	measuring;
	private Color selectedColor;
}
