/*
 * Turns keyboard and mouse input on an angle dial into angle changes, and repaints the dial on any
 * property change it is registered for. Arrow keys step the angle by one, while a press or drag
 * focuses the dial and sets the angle from its center to the pointer, as computed by the owning
 * UI.
 */
package app.data;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DialInputHandler extends MouseAdapter implements KeyListener, PropertyChangeListener {
	final AngleDialUI owner;
	DialInputHandler(AngleDialUI owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void keyPressed(KeyEvent e) {
		if (!owner.dial.isEnabled())
			return;
		// Up and left raise the angle, down and right lower it; other keys do nothing.
		if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT) {
			owner.dial.setAngle(owner.dial.getAngle() + 1.0);
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_RIGHT) {
			owner.dial.setAngle(owner.dial.getAngle() - 1.0);
		}
	}
	@Override
	public void keyReleased(KeyEvent e) {}
	@Override
	public void keyTyped(KeyEvent e) {}
	@Override
	public void mouseDragged(MouseEvent e) {
		e.getComponent().requestFocus();
		updateAngle(e.getPoint());
	}
	@Override
	public void mousePressed(MouseEvent e) {
		e.getComponent().requestFocus();
		updateAngle(e.getPoint());
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		owner.dial.repaint();
	}
	private void updateAngle(Point mousePosition) {
		// Disabled dials ignore mouse input here just as keyPressed ignores keys.
		if (!owner.dial.isEnabled())
			return;
		Point centerPoint = new Point(owner.dial.getWidth() / 2, owner.dial.getHeight() / 2);
		double angle = owner.angleBetween(centerPoint, mousePosition);
		// A NaN result from angleBetween falls back to 0 rather than reaching setAngle.
		if (Double.isNaN(angle))
			angle = 0;
		owner.dial.setAngle(angle);
	}
}
