package app.data;

/**
 * A window whose preparation is handed to {@link ManagedWindowHelper}: {@link #beforeShow()}
 * runs once, before the window is first shown through {@link WindowUtils#showWindow}.
 */
public interface ManagedWindow {

    /** Prepares the window before it is first shown; does nothing unless the window overrides it. */
    default void beforeShow() {
    }
}
