/*
 * Check box that always paints in the bold emphasis font, selected or not.
 */
package app.data;

import java.awt.Font;

public class AlwaysEmphasisCheckBox extends EmphasisCheckBox {

	@Override
	public Font getFont() {
		return this.emphasisFont;
	}

}
