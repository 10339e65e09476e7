/*
 * Gives the JVM's default time zone as its ID followed by its display name in parentheses.
 */
package app.data;

import java.util.TimeZone;

/**
 * Time zone text.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static String getTimezone() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getID() + " (" + zone.getDisplayName() + ")";
    }
}
