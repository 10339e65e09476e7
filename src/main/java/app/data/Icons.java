package app.data;

import java.net.URL;

/**
 * Loads the SVG icons kept as class-path resources beside this class (app/data/NAME.svg).
 * getIcon is static; getInstance gives the one instance for callers that ask through it.
 */
public final class Icons {
    private static final Icons INSTANCE = new Icons();

    private Icons() {
    }

    public static Icons getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new icon of the named SVG resource.
     *
     * @throws IllegalArgumentException if there is no such resource
     */
    public static ScaledIcon getIcon(String name) {
        URL url = Icons.class.getResource(name);
        if (url == null) {
            throw new IllegalArgumentException("No icon resource " + name);
        }
        return new ScaledIcon(url);
    }
}
