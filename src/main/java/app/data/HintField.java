package app.data;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;

/**
 * Text field showing a hint, in a gray italic font, while it is empty. HintKeyListener clears the
 * hint at the first key and switches to the input style; HintFocusListener shows the hint again
 * when the field loses focus empty. getInputText and setInputText read and write the text as it
 * stands, hint included.
 */
public class HintField extends JTextField {
    final String hintText;
    /**
     * The look of typed input: the field's own font and foreground at construction.
     */
    final TextStyle style = new TextStyle();

    public HintField(String hintText) {
        this.hintText = hintText;
        style.font = getFont();
        style.color = getForeground();
        HintKeyListener keyListener = new HintKeyListener();
        keyListener.hintField = this;
        addKeyListener(keyListener);
        HintFocusListener focusListener = new HintFocusListener();
        focusListener.hintField = this;
        addFocusListener(focusListener);
        setText("");
    }

    public String getInputText() {
        return super.getText();
    }

    public void setInputText(String text) {
        super.setText(text);
    }

    /**
     * An empty text (or the hint itself) shows the hint in the hint look; other text is shown in
     * the input style.
     */
    @Override
    public void setText(String text) {
        if (text == null || text.isEmpty() || text.equals(hintText)) {
            super.setText(hintText);
            setFont(style.font.deriveFont(Font.ITALIC));
            setForeground(Color.GRAY);
        } else {
            super.setText(text);
            setFont(style.font);
            setForeground(style.color);
        }
    }
}
