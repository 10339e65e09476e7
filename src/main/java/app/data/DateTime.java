package app.data;

/**
 * A point in time in milliseconds since the epoch, as the log formatters stamp their records.
 */
public class DateTime {

    private final long millis;

    public DateTime(final long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return this.millis;
    }
}
