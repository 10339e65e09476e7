package app.data;

import java.util.Map;

/**
 * A row of a Table: its values by column name.
 */
public class Row {

    private final Map<String, String> values;

    Row(final Map<String, String> values) {
        this.values = values;
    }

    /** The value of the named column, or null where the row has none. */
    public String getString(final String column) {
        return this.values.get(column);
    }
}
