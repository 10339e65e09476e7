package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/** LogFormatter, LogXmlFormatter and PlainFormatter. */
class LogFormatterTest {

    private static LogRecord record(final Level level, final String message) {
        final LogRecord record = new LogRecord(level, message);
        record.setSourceClassName("Src");
        record.setSourceMethodName("m");
        return record;
    }

    private static String date(final LogRecord record, final String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(record.getInstant());
    }

    @Test
    void logFormatterWritesCommentHeaderThenMessage() {
        final LogRecord record = record(Level.INFO, "payload {0}");
        assertEquals("<!-- " + date(record, "yyyyMMdd HH:mm:ss") + " INFO Src#m -->payload {0}",
                new LogFormatter().format(record));
    }

    @Test
    void xmlTableRowsBecomeTagsAndBadXmlOnlyWarns() {
        final LogXmlFormatter formatter = new LogXmlFormatter();
        final LogRecord record = record(Level.FINE, "<table name=\"quotes\"><column name=\"sym\"/>"
                + "<column name=\"px\"/><row sym=\"A&amp;&quot;\" px=\"1\"/><row px=\"2\" sym=\"B\"/></table>");
        final String header = date(record, "yyyyMMdd HH:mm:ss") + " FINE Src#m : \n";
        assertEquals(header + "<quotes\nsym=\"A&amp;&quot;\"  px=\"1\"\n/>\n<quotes\nsym=\"B\"  px=\"2\"\n/>\n",
                formatter.format(record));

        final List<LogRecord> warnings = new ArrayList<>();
        final Handler handler = new Handler() {

            @Override
            public void publish(final LogRecord warning) {
                warnings.add(warning);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        final Logger logger = Logger.getLogger(LogXmlFormatter.class.getName());
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        try {
            final LogRecord bad = record(Level.FINE, "<table name=\"quotes\">");
            assertEquals(date(bad, "yyyyMMdd HH:mm:ss") + " FINE Src#m : \n", formatter.format(bad));
        } finally {
            logger.removeHandler(handler);
            logger.setUseParentHandlers(true);
        }
        assertEquals(1, warnings.size());
        assertEquals(Level.WARNING, warnings.get(0).getLevel());
    }

    @Test
    void plainAndChannelFormattersWriteLineThenTraceAndKeepMarker() {
        final LogRecord record = record(Level.WARNING, "\u0001boom {0}");
        record.setParameters(new Object[] { 7 });
        record.setThrown(new IllegalStateException("bad"));
        final String text = new PlainFormatter().format(record);
        assertTrue(text.startsWith("\u0001" + date(record, "yyyy-MM-dd HH:mm:ss.SSS") + " WARNING Src#m - boom 7\n"
                + "java.lang.IllegalStateException: bad\n\tat "), text);

        // On a prefixed channel every line, the first too, gets the prefix and keeps the marker.
        record.setLoggerName("app.data.test.channel");
        LogChannels.itData.getLogger(record.getLoggerName());
        final String[] lines = new ChannelFormatter(null).format(record).split("\n");
        assertTrue(lines[0].startsWith("\0d\u0001" + date(record, "yyyy-MM-dd")), lines[0]);
        assertEquals("\0d\u0001java.lang.IllegalStateException: bad", lines[1]);
    }
}
