package app.data;

import java.awt.Insets;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A styled text pane that applies its alignment (a {@link StyleConstants} ALIGN value), its
 * padding (the margin on every side), bold or plain and an optional text style to its whole text, again
 * on every {@link #setText(String)}. It uses {@link HonorDisplayPaneUI}, so plain text takes
 * the label font.
 */
public class TextPane extends JTextPane {
    private final SimpleAttributeSet paragraph = new SimpleAttributeSet();
    private final SimpleAttributeSet character = new SimpleAttributeSet();

    public TextPane(DefaultStyledDocument document, int alignment, int padding, boolean bold, AttributeSet style) {
        super(document);
        StyleConstants.setAlignment(paragraph, alignment);
        if (style != null) {
            character.addAttributes(style);
        }
        // bold or plain as asked (the label font may be bold), unless the style sets it
        if (bold || !character.isDefined(StyleConstants.Bold)) {
            StyleConstants.setBold(character, bold);
        }
        setMargin(new Insets(padding, padding, padding, padding));
        applyAttributes();
    }

    @Override
    public void updateUI() {
        setUI(new HonorDisplayPaneUI());
        invalidate();
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        applyAttributes();
    }

    private void applyAttributes() {
        StyledDocument doc = getStyledDocument();
        doc.setParagraphAttributes(0, doc.getLength(), paragraph, false);
        doc.setCharacterAttributes(0, doc.getLength(), character, false);
    }
}
