/*
 * Antialiased label whose font is made bold again on every UI update.
 */
package app.data;

import java.awt.Font;

@SuppressWarnings("serial")
class BoldLabel extends AntialiasedLabel {
	@Override
	public void updateUI() {
		super.updateUI();
		setFont(getFont().deriveFont(Font.BOLD));
	}
}
