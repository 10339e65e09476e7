package app.data;

import javax.swing.JButton;

/**
 * Holds the button ButtonCreator makes (compile only: nothing creates a ButtonCreator).
 */
final class ButtonHolder {
    static JButton button;

    private ButtonHolder() {
    }
}
