/*
 * Re-dispatches every mouse event received on the source to the target, adding the source's
 * location to the event coordinates. The result is correct when the source's location is in the
 * target's coordinate space, as for a direct child of the target.
 */
package app.data;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Forwards all mouse events received on the source component
 * to the target component, translated by the location of the
 * source component.
 */
public class MouseForwarder extends MouseAdapter {
    private JComponent target;
    private JComponent source;

    public MouseForwarder(JComponent source, JComponent target) {
        this.source = source;
        this.target = target;
    }

    public void mouseDragged(MouseEvent e) {
        forward(e);
    }

    public void mouseMoved(MouseEvent e) {
        forward(e);
    }

    public void mouseClicked(MouseEvent e) {
        forward(e);
    }

    public void mousePressed(MouseEvent e) {
        forward(e);
    }

    public void mouseReleased(MouseEvent e) {
        forward(e);
    }

    public void mouseEntered(MouseEvent e) {
        forward(e);
    }

    public void mouseExited(MouseEvent e) {
        forward(e);
    }

    private void forward(MouseEvent e) {
        Point p = source.getLocation();
        // Copies id, time, modifiers, screen position, click count and popup flag with no button;
        // e.g. a click at (5,3) in a source at (20,10) reaches the target at (25,13).
        MouseEvent ne = new MouseEvent(
                target,
                e.getID(),
                e.getWhen(),
                e.getModifiers(),
                p.x + e.getX(),
                p.y + e.getY(),
                e.getXOnScreen(),
                e.getYOnScreen(),
                e.getClickCount(),
                e.isPopupTrigger(), 0);
        target.dispatchEvent(ne);
    }
}
