package app.data;

/**
 * JComboBox that supports custom styling for items
 */
public class StyledComboBox extends ItemComboBox<ItemStyle> {

	public StyledComboBox() {
		// The combo is passed both as owner and as the combo whose font and colors the cells
		// follow.
		setRenderer(new StyledCellRenderer(this, this));
	}

}
