package app.data;

import java.util.ResourceBundle;

/**
 * Texts of the user interface, read from the properties bundles under src/main/resources: the
 * package's own bundle app/data/messages unless a bundle is named.
 */
public final class Messages {
    private static final String BUNDLE = "app.data.messages";

    private Messages() {
    }

    public static String get(String key) {
        return getString(BUNDLE, key);
    }

    public static String getString(String key) {
        return getString(BUNDLE, key);
    }

    public static String getText(String key) {
        return getString(BUNDLE, key);
    }

    public static String getString(String bundle, String key) {
        return ResourceBundle.getBundle(bundle).getString(key);
    }
}
