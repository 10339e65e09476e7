package app.data;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;

/**
 * A text pane for HTML that wraps its text at a given width: its preferred size is that width
 * and the height the text needs at it. The first line is indented by {@code leftIndent}, the
 * following lines by {@code indent}, all lines end {@code rightIndent} before the right edge,
 * and the optional alignment (a {@link StyleConstants} ALIGN value) is applied; both again on
 * every {@link #setText(String)}. With {@code resizePane} and a parent that is already laid
 * out, the width starts at the parent's inner width ({@link PaneResizeListener} then follows
 * it). The text takes the given colour (the default one when null) through
 * {@link HonorDisplayPaneUI}.
 */
public class HtmlTextPane extends JTextPane {
    private final SimpleAttributeSet paragraph = new SimpleAttributeSet();
    private float width;

    public HtmlTextPane(DefaultStyledDocument document, float width, int leftIndent, int indent, int rightIndent,
            Integer alignment, boolean resizePane, JComponent parent, Color color) {
        super(document);
        this.width = (resizePane && parent != null && parent.getWidth() > 0) ? innerWidth(parent) : width;
        StyleConstants.setLeftIndent(paragraph, indent);
        StyleConstants.setFirstLineIndent(paragraph, leftIndent - indent);
        StyleConstants.setRightIndent(paragraph, rightIndent);
        if (alignment != null) {
            StyleConstants.setAlignment(paragraph, alignment);
        }
        if (color != null) {
            setForeground(color);
        }
    }

    static int innerWidth(Container parent) {
        Insets insets = parent.getInsets();
        return parent.getWidth() - insets.left - insets.right;
    }

    @Override
    public void updateUI() {
        setUI(new HonorDisplayPaneUI());
        invalidate();
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        StyledDocument doc = getStyledDocument();
        doc.setParagraphAttributes(0, doc.getLength(), paragraph, false);
    }

    /** Sets the width the text wraps at. */
    public void setPaneWidth(float width) {
        this.width = width;
        revalidate();
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        if (width <= 0 || isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        Insets insets = getInsets();
        View root = getUI().getRootView(this);
        root.setSize(Math.max(1, width - insets.left - insets.right), Integer.MAX_VALUE);
        int height = (int) Math.ceil(root.getPreferredSpan(View.Y_AXIS)) + insets.top + insets.bottom;
        return new Dimension((int) width, height);
    }
}
