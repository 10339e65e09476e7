package app.data;

/**
 * Receives what XmlTableParser reads: onBegin and onEnd around each table, and for each row
 * openTag, writeAttributes and closeTag.
 */
public interface TableListener {

    void onBegin(Table table);

    void openTag(Table table);

    void writeAttributes(Table table, Row row);

    void closeTag(Table table);

    void onEnd(Table table);
}
