/*
 * Check box that switches to a bold form of its font while selected. setFont derives that emphasis
 * font, getFont picks it by selection state, and the preferred size is measured with it so the box
 * keeps its width on selection.
 */
package app.data;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

public class EmphasisCheckBox extends JCheckBox {
	protected Font emphasisFont;

	@Override
	public Font getFont() {
		if (isSelected())
			return this.emphasisFont;
		return super.getFont();
	}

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
		// Clearing first lets super.updateUI install the look-and-feel font, which is then set
		// again to derive a matching emphasis font.
		this.setFont(null);
		super.updateUI();
		this.setFont(super.getFont());
	}
	/**
	 * Minimum size is the preferred size, which is measured with the emphasis font.
	 */
	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	@Override
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(this.emphasisFont);
		int iconWidth;
		if (getSelectedIcon() == null) {
			// Without a selected icon, the default check box icon width plus 10 pixels is used.
			iconWidth = UIManager.getIcon("CheckBox.icon").getIconWidth() + 10;
		} else
			iconWidth = getSelectedIcon().getIconWidth();
		Dimension prefSize = new Dimension(fm.stringWidth(this.getText()) + iconWidth + getIconTextGap(),
				super.getPreferredSize().height);
		return prefSize;
	}
}
