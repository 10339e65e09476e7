package app.data;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

/**
 * Registered on a pane's parent: when the parent is resized, the pane follows the parent's
 * inner width (an {@link HtmlTextPane} wraps its text at it).
 */
public class PaneResizeListener extends ComponentAdapter {
    private final JTextPane pane;

    public PaneResizeListener(JTextPane pane) {
        this.pane = pane;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        int width = HtmlTextPane.innerWidth((Container) e.getComponent());
        if (pane instanceof HtmlTextPane html) {
            html.setPaneWidth(width);
        } else {
            pane.setSize(width, pane.getHeight());
            pane.revalidate();
        }
    }
}
