package app.data;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field that never paints, lays out or reports itself opaque. Listeners get only the
 * "document" and "font" property changes, and never boolean ones.
 */
@SuppressWarnings("serial")
class NonPaintingTextField extends JTextField {
	final OwnerPanel owner;

	NonPaintingTextField(final OwnerPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Left empty, so the JTextField removal steps never run when the field leaves its parent.
	 */
	@Override
	public void removeNotify() {
		// intentionally empty

	}

	@Override
	public void firePropertyChange(final String prop, final boolean o, final boolean n) {
		// boolean property changes are not fired
	}

	/**
	 * The lowercased simple names give "document" and "font", the only property names passed on.
	 */
	@Override
	protected void firePropertyChange(final String prop, final Object o, final Object n) {
		// only "document" and "font" changes are passed on
		if (Document.class.getSimpleName().toLowerCase().equals(prop) //
				|| Font.class.getSimpleName().toLowerCase().equals(prop)) {
			super.firePropertyChange(prop, o, n);
		}
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public void validate() {
		// layout is suppressed

	}

	@Override
	public void invalidate() {

	}

	@Override
	public void repaint() {

	}

	@Override
	public void revalidate() {

	}

	@Override
	public void repaint(final long tm, final int x, final int y, final int width, final int height) {
		// not painting at all
	}

	@Override
	public void repaint(final Rectangle re) {
		// not painting at all

	}
}
