package app.data;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Settings of the user interface that painting reads, and the tutorial tint colour in UIManager.
 */
public final class UiSettings {
    /** True while a tutorial runs: menus outside the tutorial are painted tinted. */
    public static boolean tutorialActive = false;

    static {
        // The tint painted over menus while a tutorial runs: a see-through grey, so they still show.
        UIManager.put("tutorialGlassColor", new Color(128, 128, 128, 128));
    }

    private UiSettings() {
    }
}
