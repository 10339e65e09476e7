package app.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads XML table data and reports it to a TableListener. The layout of a table message:
 *
 * <pre>
 * &lt;table name="quotes"&gt;
 *   &lt;column name="symbol"/&gt;
 *   &lt;column name="price"/&gt;
 *   &lt;row symbol="ABC" price="1.5"/&gt;
 * &lt;/table&gt;
 * </pre>
 *
 * A table element is the root or anywhere below it, so one message may hold several tables.
 * Columns are declared before the rows that use them; a row holds its values as attributes named
 * after the columns, and a column it lacks has no value. Other elements are ignored.
 */
public class XmlTableParser {

    private final SAXParserFactory factory = SAXParserFactory.newInstance();

    public void parse(final InputStream in, final TableListener listener) throws ParseException {
        try {
            this.factory.newSAXParser().parse(in, new DefaultHandler() {

                private Table table;

                @Override
                public void startElement(final String uri, final String localName, final String qName,
                        final Attributes attributes) {
                    if ("table".equals(qName)) {
                        this.table = new Table(attributes.getValue("name"));
                        listener.onBegin(this.table);
                    } else if (this.table != null && "column".equals(qName)) {
                        this.table.addColumn(new Column(attributes.getValue("name")));
                    } else if (this.table != null && "row".equals(qName)) {
                        final Map<String, String> values = new HashMap<>();
                        for (int i = 0; i < attributes.getLength(); i++) {
                            values.put(attributes.getQName(i), attributes.getValue(i));
                        }
                        listener.openTag(this.table);
                        listener.writeAttributes(this.table, new Row(values));
                        listener.closeTag(this.table);
                    }
                }

                @Override
                public void endElement(final String uri, final String localName, final String qName) {
                    if ("table".equals(qName) && this.table != null) {
                        listener.onEnd(this.table);
                        this.table = null;
                    }
                }
            });
        } catch (SAXException | IOException | ParserConfigurationException e) {
            throw new ParseException("Cannot read the XML table data: " + e.getMessage(), e);
        }
    }
}
