/*
 * Formats a log record as a header line (timestamp, level, source class#method) followed by its
 * message, which is parsed as an XML table. The parser calls back openTag, writeAttributes and
 * closeTag, which append "<name", the row's columns as escaped attributes, and "/>" to the buffer.
 * Each format call replaces that buffer first. If parsing fails, a warning is logged and the
 * partly built text is still returned.
 */
package app.data;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class LogXmlFormatter extends Formatter
implements TableListener {
  private static final Logger logger = Logger.getLogger(LogXmlFormatter.class.getName());
  
  private final XmlTableParser parser;
  private StringBuilder buffer;
  
  private static final DateFormatter timestamp = DateFormats.forPattern("yyyyMMdd HH:mm:ss");
  
  public LogXmlFormatter() {
    parser = new XmlTableParser();
  }
  
  @Override
  public void closeTag(Table table) {
    buffer.append("/>\n");
  }
  
  @Override
  public String format(LogRecord record) {
    buffer = new StringBuilder();
    
    DateTime time = new DateTime(record.getMillis());
    buffer.append(timestamp.format(time)).append(" ");
    buffer.append(record.getLevel().toString()).append(" ");
    buffer.append(record.getSourceClassName()).append("#");
    buffer.append(record.getSourceMethodName()).append(" : \n");
    
    try {
      // getBytes uses the platform default charset, so the parser reads the message in that
      // encoding.
      parser.parse(new ByteArrayInputStream(record.getMessage().getBytes()), this);
    } catch (ParseException e) {
      if (logger.isLoggable(Level.WARNING)) {
        logger.log(Level.WARNING, e.getMessage(), e);
      }
    }
    
    return buffer.toString();
  }
  
  @Override
  public void onBegin(Table table) {
    // ignore
  }
  
  @Override
  public void onEnd(Table table) {
    // ignore
  }
  
  @Override
  public void openTag(Table table) {
    buffer.append("<").append(table.getName()).append("\n");
  }
  
  @Override
  public void writeAttributes(Table table, Row row) {
    for (Iterator<Column> it = table.getColumns().iterator(); it.hasNext();) {
      Column column = it.next();
      // String.valueOf turns a null cell into the text "null". The & is replaced first so that the
      // entities added for < and " are not escaped again.
      buffer.append(column.getName()).append("=\"")
      .append(String.valueOf(row.getString(column.getName())).replace("&", "&amp;").replace("<", "&lt;")
      .replace("\"", "&quot;")).append("\"");
      if (it.hasNext()) {
        buffer.append("  ");
      } else {
        buffer.append("\n");
      }
    }
  }
  
}
