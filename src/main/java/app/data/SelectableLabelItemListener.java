package app.data;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * class used to listen for selection state change
 */
class SelectableLabelItemListener implements ItemListener {
	/**
	 * Label whose selection follows the item state. It must be set before any event.
	 */
	SelectableLabel label;
	@Override
	public void itemStateChanged(ItemEvent ev) {
		label.setSelected(ev.getStateChange() == ItemEvent.SELECTED);
	}
}
