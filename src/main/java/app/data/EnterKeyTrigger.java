/*
 * Key listener that runs the action when Enter is pressed, passing a null event, so the action
 * must not rely on its event.
 */
package app.data;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class EnterKeyTrigger extends KeyAdapter {
	AbstractAction action;

	@Override
	public void keyPressed(final KeyEvent ev) {
		if (KeyEvent.VK_ENTER == ev.getKeyCode() && this.action != null) {
			this.action.actionPerformed(null);
		}
	}
}
