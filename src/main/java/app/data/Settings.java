package app.data;

import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Saved settings: values by key, in insertion order. The log methods write the settings at FINER
 * before and after they are restored into the given target.
 */
@SuppressWarnings("serial")
public class Settings extends LinkedHashMap<String, Object> {
    private static final Logger logger = Logger.getLogger(Settings.class.getName());

    public Settings() {
    }

    public void logBeforeRestore(Object target) {
        logger.log(Level.FINER, "restoring into " + target + ": " + this);
    }

    public void logAfterRestore(Object target) {
        logger.log(Level.FINER, "restored into " + target + ": " + this);
    }
}
