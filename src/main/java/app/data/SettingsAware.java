package app.data;

/**
 * Something, usually a window, that takes its state from saved settings.
 */
public interface SettingsAware {

    /**
     * @param settings the saved settings
     * @param title the title of the window being restored
     */
    void restoreSettings(Settings settings, String title);
}
