package app.data;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button showing an icon. It owns one popup, created on first use; pressing the button shows
 * that popup at the button.
 */
public class IconButton extends JButton {
    private PopupDialog popup;

    public IconButton(Icon icon) {
        super(icon);
        addActionListener(e -> WindowUtils.showDialogAt(getPopup(), this));
    }

    public PopupDialog getPopup() {
        if (popup == null) {
            popup = new PopupDialog();
            popup.setContent(this);
        }
        return popup;
    }
}
