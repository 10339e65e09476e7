package app.data;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

/**
 * Registered on an {@link HtmlTextPane}'s parent (WindowUtils.createHtmlPane): when the parent is
 * resized, the pane wraps its text at the parent's inner width.
 */
public class PaneResizeListener extends ComponentAdapter {
    private final JTextPane pane;

    public PaneResizeListener(JTextPane pane) {
        this.pane = pane;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        ((HtmlTextPane) pane).setPaneWidth(HtmlTextPane.innerWidth((Container) e.getComponent()));
    }
}
