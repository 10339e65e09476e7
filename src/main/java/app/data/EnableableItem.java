package app.data;

/**
 * A list item that can be disabled.
 */
public interface EnableableItem {
    boolean isEnabled();
}
