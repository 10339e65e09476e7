package app.data;

/**
 * A named column of a Table.
 */
public class Column {

    private final String name;

    public Column(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
