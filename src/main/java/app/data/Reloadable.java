package app.data;

/**
 * An icon that reloads its image, as when the look and feel changes.
 */
public interface Reloadable {
    void reload();
}
