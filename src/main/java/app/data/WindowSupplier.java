package app.data;

import java.awt.Window;

/**
 * Supplies a window, or null when there is none.
 *
 * @param <T> the type of window
 */
public interface WindowSupplier<T extends Window> {

    T getWindow();
}
