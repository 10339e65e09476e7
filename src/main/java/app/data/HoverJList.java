package app.data;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * JList that keeps the item under the mouse as the "hover" client property
 * and selects items on mouse press
 */
public abstract class HoverJList<E> extends JList<E> {

	/**
	 * Hook run after the hover value is updated on move, release or enter. It does nothing by
	 * default.
	 */
	protected void updateHover(MouseEvent e) {
	}

	/**
	 * locationToIndex returns the nearest cell even below the last one. A point below the last
	 * cell's preferred height counts as outside, and an empty list counts as over an item.
	 */
	protected boolean isOverItem(MouseEvent e) {
		int idx = locationToIndex(e.getPoint());
		if (idx >= 0) {
			if (idx == getModel().getSize() - 1) {	// the last cell may not fill the rest of the list
				Point	itemLocation = indexToLocation(idx);
				E		cell		= getModel().getElementAt(idx);
				Component	cpt	= getCellRenderer()
					.getListCellRendererComponent(this, cell, idx, false, false);
				if (e.getY() > itemLocation.getY() + cpt.getPreferredSize().height) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void processMouseMotionEvent(MouseEvent e) {
		// dragging clears the hover highlight
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			setHoverValue(null);
			repaint();
			super.processMouseMotionEvent(e);
			return;
		}
		if (!isOverItem(e)) {
			// below the last cell: clear the hover
			setHoverValue(null);
			setCursor(Cursors.DEFAULT_CURSOR);
			repaint();
			// Returning without calling super means motion listeners never see moves below the
			// last cell.
			return;
		} else
		if (e.getID() == MouseEvent.MOUSE_MOVED) {
			int idx = locationToIndex(e.getPoint());
			if (idx >= 0) {
				setHoverValue(getModel().getElementAt(idx));
				repaint();
			}
			updateHover(e);
		}
		super.processMouseMotionEvent(e);
	}

	/**
	 * Ignored; selection is set through setSelectedIndex() on mouse press.
	 */
	@Override
	public void setSelectionInterval(int anchor, int lead) {
	}

	/**
	 * Sets a transient "hover" value used by cell renderer to indicate mouse
	 * hover over entry.
	 */
	protected void setHoverValue(E value) {
		// Kept as a client property so renderers can read it from the list. Null means no hover.
		putClientProperty("hover", value);
	}

	protected void dispatchHover(MouseEvent e) {
		// With hover disabled, handleClick is never reached, so presses select nothing.
		if (!isHoverEnabled()) {
			return;
		}
		if (!isOverItem(e) || e.getID() == MouseEvent.MOUSE_EXITED) {
			// outside the cells: clear the hover
			setHoverValue(null);
			setCursor(Cursors.DEFAULT_CURSOR);
			repaint();
			return;
		}
		if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == MouseEvent.MOUSE_ENTERED) {
			int idx	= locationToIndex(e.getPoint());
			if (idx >= 0) {
				setHoverValue(getModel().getElementAt(idx));
				repaint();
			}
			updateHover(e);
		}
		// Selection happens here because setSelectionInterval is a no-op. Presses below the last
		// cell have already returned.
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			handleClick(e);
		}
	}

	protected boolean isHoverEnabled() {
		return true;
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		dispatchHover(e); // synch dispatch so hover value is present for the other handlers...
		super.processMouseEvent(e);
	}

	protected void handleClick(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			int idx = locationToIndex(e.getPoint());
			// Presses off any cell or on a null element are consumed. Presses on disabled items
			// are not.
			if (idx < 0) { // not over any cell
				e.consume();
			} else {
				E item = getModel().getElementAt(idx);
				if (item == null) { // nothing to select
					e.consume();
					return;
				}
				boolean enabled = true;
				if (item instanceof EnableableItem) {
					enabled = ((EnableableItem)item).isEnabled();
				}
				// Only enabled items are selected and passed to onItemChosen. The hover then
				// follows the selection.
				if (enabled) {
					setSelectedIndex(idx);
					onItemChosen(item);
					setHoverValue(getSelectedValue());
					repaint();
				}
			}
		}
	}

	/**
	 * Called after setSelectedIndex for each press on an enabled, non-null item.
	 */
	protected abstract void onItemChosen(E item);

}
