package app.data;

/**
 * Settings of the user interface that painting reads.
 */
public final class UiSettings {
    /** True while a tutorial runs: menus outside the tutorial are painted tinted. */
    public static boolean tutorialActive = false;

    private UiSettings() {
    }
}
