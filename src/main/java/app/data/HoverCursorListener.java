/*
 * Mouse listener that shows the hand cursor while the pointer is over a component and the default
 * cursor once it leaves.
 */
package app.data;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverCursorListener extends MouseAdapter {
	/**
	 * Both cursors are static, so all listener instances share them.
	 */
	private final static Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private final static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	@Override
	public void mouseEntered(final MouseEvent e) {
		e.getComponent().setCursor(HoverCursorListener.handCursor);
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		e.getComponent().setCursor(HoverCursorListener.defaultCursor);

	}

}
