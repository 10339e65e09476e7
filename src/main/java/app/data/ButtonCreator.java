/*
 * Creates a 100 by 100 JButton and stores it in ButtonHolder.button.
 */
package app.data;

import javax.swing.JButton;

final class ButtonCreator implements Runnable {
	@Override
	public void run() {
		ButtonHolder.button = new JButton();
		ButtonHolder.button.setSize(100, 100);
	}
}
