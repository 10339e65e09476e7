/*
 * Publishes 10,002 records and checks that a "publish" property change fires for each, with the
 * record as its new value, and that the handler keeps at most 10,000: the first 5,000 and the
 * latest 5,000.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

class RecordBufferHandlerTest {

    @Test
    void keepsFirstAndLatestRecordsAndFiresPublish() {
        final RecordBufferHandler handler = new RecordBufferHandler();
        final List<Object> published = new ArrayList<>();
        handler.addPropertyChangeListener(e -> {
            if ("publish".equals(e.getPropertyName())) {
                published.add(e.getNewValue());
            }
        });
        final List<LogRecord> sent = new ArrayList<>();
        for (int i = 0; i < 10_002; i++) {
            final LogRecord record = new LogRecord(Level.INFO, "m" + i);
            sent.add(record);
            handler.publish(record);
        }
        assertEquals(sent, published);
        final List<LogRecord> kept = handler.getRecords();
        assertEquals(10_000, kept.size());
        assertEquals(sent.subList(0, 5000), kept.subList(0, 5000));
        // Records 5000 and 5001 are the ones dropped: the first half stays fixed while the second
        // half slides forward.
        assertEquals(sent.subList(5002, 10_002), kept.subList(5000, 10_000));
    }
}
