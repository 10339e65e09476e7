/*
 * Checks that LogOutputStream turns written bytes into log records, one per newline-ended line
 * with the newline dropped. Each record has the level given to the constructor, java.lang.System
 * as source class and the passed name as method. A capturing Handler on a dedicated logger, with
 * parent handlers off, collects the records so none reach the console.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class LogOutputStreamTest {

    @Test
    void eachLineBecomesARecordAtItsLevelFromItsMethod() throws Exception {
        final List<LogRecord> records = new ArrayList<>();
        final Handler handler = new Handler() {

            @Override
            public void publish(final LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        final Logger logger = Logger.getLogger("app.data.test.stream");
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        try {
            // Both lines end in a newline, so both must be published by write itself, with no
            // flush or close.
            new LogOutputStream(logger, Level.WARNING, "err").write("first\nsecond\n".getBytes(StandardCharsets.US_ASCII));
        } finally {
            logger.removeHandler(handler);
        }
        assertEquals(List.of("first", "second"), records.stream().map(LogRecord::getMessage).toList());
        for (final LogRecord record : records) {
            assertEquals(Level.WARNING, record.getLevel());
            assertEquals("java.lang.System", record.getSourceClassName());
            assertEquals("err", record.getSourceMethodName());
        }
    }
}
