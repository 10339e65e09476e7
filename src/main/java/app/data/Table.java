package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named table read by XmlTableParser, with its columns in the order they were declared.
 */
public class Table {

    private final String name;

    private final List<Column> columns = new ArrayList<>();

    public Table(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<Column> getColumns() {
        return Collections.unmodifiableList(this.columns);
    }

    void addColumn(final Column column) {
        this.columns.add(column);
    }
}
