package app.data;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Writes a DateTime with a java.time pattern, in the default time zone at the time of formatting.
 */
public class DateFormatter {

    private final DateTimeFormatter formatter;

    DateFormatter(final DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public String format(final DateTime time) {
        return this.formatter.format(Instant.ofEpochMilli(time.getMillis()).atZone(ZoneId.systemDefault()));
    }
}
