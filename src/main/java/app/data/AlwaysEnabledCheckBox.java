/*
 * A check box that ignores every request to disable it and always stays enabled.
 */
package app.data;

import javax.swing.JCheckBox;

@SuppressWarnings("serial")
class AlwaysEnabledCheckBox extends JCheckBox {
	@Override
	public void setEnabled(final boolean b) {
		super.setEnabled(true);
	}
}
