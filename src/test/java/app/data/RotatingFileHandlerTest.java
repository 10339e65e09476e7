/*
 * Checks that a record logged through DelegatingLogger names the calling test method as its
 * source. The handler's log folder is a static field, pointed at a temporary directory and
 * restored in finally so other tests see the old value. The formatter stores the record it is
 * given so the source can be read after the handler is closed.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RotatingFileHandlerTest {

    @Test
    void callerOfDelegatingLoggerIsTheSource(@TempDir final Path dir) throws Exception {
        final String folder = RotatingFileHandler.logFolder;
        RotatingFileHandler.logFolder = dir.resolve("log").toString();
        final LogRecord[] seen = new LogRecord[1];
        final RotatingFileHandler handler = new PlainFileHandler();
        handler.setFormatter(new Formatter() {

            @Override
            public String format(final LogRecord record) {
                seen[0] = record;
                // A LogRecord works out its source from the stack the first time it is asked;
                // asking here, while the logging call is still on the stack, fixes that answer
                // before the record is read later.
                record.getSourceClassName();
                return "";
            }
        });
        final Logger logger = Logger.getLogger("app.data.test.delegating");
        // Without parent handlers the record reaches only this handler.
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        try {
            new DelegatingLogger(logger).info("hello");
        } finally {
            logger.removeHandler(handler);
            handler.close();
            RotatingFileHandler.logFolder = folder;
        }
        assertEquals(this.getClass().getName(), seen[0].getSourceClassName());
        assertEquals("callerOfDelegatingLoggerIsTheSource", seen[0].getSourceMethodName());
    }
}
