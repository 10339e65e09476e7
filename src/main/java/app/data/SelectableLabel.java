package app.data;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A JLabel drawn in a bold emphasis font while selected. As an ItemListener it
 * follows the selection state of an item selectable.
 */
public class SelectableLabel extends JLabel implements ItemListener {
	public SelectableLabel(String text, boolean selected) {
		super(text);
		this.setSelected(selected);
	}

	/**
	 * While colorKey is set, the color is looked up in UIManager on each call.
	 */
	@Override
	public Color getForeground() {
		if (this.colorKey != null)
			return UIManager.getColor(this.colorKey);
		return super.getForeground();
	}

	@Override
	public Font getFont() {
		if (isSelected())
			return this.emphasisFont;
		return super.getFont();
	}

	public boolean isSelected() {
		return this.selected;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		this.setSelected(ev.getStateChange() == ItemEvent.SELECTED);
	}
	/**
	 * Create a selected label.
	 */
	public SelectableLabel() {
		this.setSelected(true);
	}

	@Override
	public void setFont(Font font) {
		// A plain font gives bold and an italic font gives bold italic.
		if (font == null)
			this.emphasisFont = null;
		else
			emphasisFont = font.deriveFont(font.isItalic() ? Font.ITALIC + Font.BOLD : Font.BOLD);
		super.setFont(font);
	}

	@Override
	public void updateUI() {
		// Clearing the font first lets updateUI install the look-and-feel font, and the emphasis
		// font is then derived from it.
		this.setFont(null);
		super.updateUI();
		this.setFont(super.getFont());
	}
	/**
	 * Revalidates because the bold font can change the preferred size.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		revalidate();
		repaint();
	}

	private Font	emphasisFont;
	private boolean	selected;
	/**
	 * UIManager key of the foreground color, or null to use the normal foreground
	 */
	private String	colorKey;
}
