package app.data;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands an action event to a window: a window that is an ActionListener receives it; any other
 * window, or none, ignores it.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    public static void dispatch(ActionEvent event, Window window) {
        if (window instanceof ActionListener) {
            ((ActionListener) window).actionPerformed(event);
        }
    }
}
