package app.data;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * A keyboard shortcut, the value an action keeps under "Shortcut" so that an OrderedMenu can
 * register it with its ShortcutRegistry. fromKeyStroke gives the text menus paint for an
 * accelerator: the modifiers, then the key, joined by "+" (Ctrl+Shift+S).
 */
public record Shortcut(KeyStroke keyStroke) {

    /**
     * Returns the accelerator text of the key stroke, or an empty text for none.
     */
    public static String fromKeyStroke(KeyStroke keyStroke) {
        if (keyStroke == null) {
            return "";
        }
        String key = keyStroke.getKeyCode() == KeyEvent.VK_UNDEFINED
                ? String.valueOf(Character.toUpperCase(keyStroke.getKeyChar()))
                : KeyEvent.getKeyText(keyStroke.getKeyCode());
        String modifiers = InputEvent.getModifiersExText(keyStroke.getModifiers());
        return modifiers.isEmpty() ? key : modifiers + "+" + key;
    }

    @Override
    public String toString() {
        return fromKeyStroke(keyStroke);
    }
}
