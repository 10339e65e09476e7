/*
 * Makes a styled text pane act as a one-line label. setText replaces the document content, bolds
 * it when the bold flag is set, and copies the attributes onto each paragraph. The size methods
 * measure the text field with the current font. updateUI re-runs setText after a look-and-feel
 * change.
 */
package app.data;

import java.awt.Dimension;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

// JTextPane that behaves like a single-line label; minimum and preferred size are equal
final class LabelPane extends JTextPane {

    String text;
    boolean bold;

    @Override
    public Dimension getMinimumSize() {
        // Equal to the preferred size, so layouts cannot shrink the pane below its measured text.
        return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        // text width plus 10 pixels of horizontal padding
        return new Dimension(5 + getFontMetrics(getFont()).stringWidth(text) + 5, getFontMetrics(getFont()).getHeight() + 4);
    }

    @Override
    public void setText(String text) {
        SimpleAttributeSet attrSet = new SimpleAttributeSet();

        // The bold flag is read here, so it must be set before setText is called.
        if (bold) {
            attrSet.addAttribute(StyleConstants.CharacterConstants.Bold, Boolean.TRUE);
        }
        try {
            getStyledDocument().remove(0, getText().length());
            getStyledDocument().insertString(0, text, attrSet);
            // paragraph style for the new content
            Style style = getStyledDocument().getLogicalStyle(0);
            Element rootElem = getStyledDocument().getDefaultRootElement();
            // Each paragraph gets the same attributes and then the logical style read at offset 0.
            for (int i = 0; i < rootElem.getElementCount(); i++) {
                getStyledDocument().setParagraphAttributes(rootElem.getElement(i).getStartOffset(), rootElem.getElement(i).getEndOffset() - rootElem.getElement(i).getStartOffset() + 1, attrSet, false);
                getStyledDocument().setLogicalStyle(rootElem.getElement(i).getStartOffset(), style);
            }
        } catch (BadLocationException ex) {
            // Falls back to the plain superclass setText, which drops the bold attribute.
            super.setText(text);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        setText(getText()); // reapply the text attributes
    }
}
