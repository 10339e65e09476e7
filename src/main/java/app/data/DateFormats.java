package app.data;

import java.time.format.DateTimeFormatter;

/**
 * Creates date formatters from java.time patterns.
 */
public final class DateFormats {

    private DateFormats() {
    }

    /** A formatter writing the given pattern (java.time pattern letters) in the default zone. */
    public static DateFormatter forPattern(final String pattern) {
        return new DateFormatter(DateTimeFormatter.ofPattern(pattern));
    }
}
