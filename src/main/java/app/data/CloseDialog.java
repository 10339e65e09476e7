package app.data;

import javax.swing.JDialog;

/**
 * Close action for a dialog, titled with the common close-title message.
 */
@SuppressWarnings("serial")
public class CloseDialog extends CloseAction {
	public CloseDialog(final JDialog control) {
		super(control, Messages.getString("common.closetitle"));
	}
}
