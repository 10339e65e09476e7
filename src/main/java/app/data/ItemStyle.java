package app.data;

import java.awt.Color;
import java.awt.Font;

/**
 * Per-item styling read by StyledCellRenderer. Every item of a StyledComboBox must implement it.
 */
public interface ItemStyle {
	/**
	 * @return cell background, <code>null</code> for default
	 */
	Color getBackground();
	/**
	 * @return text color, <code>null</code> for default
	 */
	Color getForeground();
	/**
	 * @return text to show for item
	 */
	String getText();

	/**
	 * @return adjusted font for item or <code>null</code> if no adjustments
	 * are to be made
	 */
	Font adjustFont(Font f);
}
