/*
 * Selects a button whenever its paired field's text changes while that field has focus, so text
 * changes made while the field is unfocused leave the button's selection as it is.
 */
package app.data;

import javax.swing.AbstractButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * selects the button when the text of the focused field changes
 */
class FieldFocusSelectListener implements DocumentListener {
	AbstractButton			button;
	SelectableFormattedField	field;
	@Override
	public void changedUpdate(DocumentEvent ev) {
		if (field.hasFocus())
			button.setSelected(true);
	}
	@Override
	public void insertUpdate(DocumentEvent ev) {
		if (field.hasFocus())
			button.setSelected(true);
	}
	@Override
	public void removeUpdate(DocumentEvent ev) {
		if (field.hasFocus())
			button.setSelected(true);
	}
}
