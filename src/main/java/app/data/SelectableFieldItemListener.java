package app.data;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * class used to respond to user's button selection
 */
class SelectableFieldItemListener implements ItemListener {
	/**
	 * Field whose selection follows the item state. It must be set before any event.
	 */
	SelectableFormattedField field;
	@Override
	public void itemStateChanged(ItemEvent ev) {
		field.setSelected(ev.getStateChange() == ItemEvent.SELECTED);
	}
}
