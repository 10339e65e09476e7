package app.data;

import java.util.Locale;

/**
 * The operating system the program runs on, read once from "os.name". shiftTextDown is set on
 * Windows alone: menu items without an icon draw their text one pixel lower there.
 */
public interface Platform {
    String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    boolean isWindows = OS_NAME.startsWith("windows");

    boolean isMac = OS_NAME.startsWith("mac");

    boolean isLinux = OS_NAME.startsWith("linux");

    /** Hardware is queried through wmic, which only Windows has. */
    boolean useWmic = isWindows;

    boolean shiftTextDown = isWindows;
}
