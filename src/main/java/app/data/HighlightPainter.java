package app.data;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints a text highlight in the given colour.
 */
public class HighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {

    public HighlightPainter(Color color) {
        super(color);
    }
}
