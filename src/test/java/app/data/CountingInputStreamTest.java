/*
 * Checks that the counting streams report their running byte total to the progress listener after
 * each read or write.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CountingInputStreamTest {

    /**
     * Each list records every total reported, in order.
     */
    private final List<Long> read = new ArrayList<>();
    private final List<Long> written = new ArrayList<>();
    private final ProgressListener listener = new ProgressListener() {
        @Override
        public void bytesRead(long total) {
            read.add(total);
        }

        @Override
        public void bytesWritten(long total) {
            written.add(total);
        }
    };

    @Test
    void reportsRunningTotalOfBytesRead() throws Exception {
        // Over 5 bytes: read() gives 1, the 3-byte read 4, and the 4-byte read gets only the last
        // byte, giving 5. The two reads at end of stream report 5 again.
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[5]), listener);
        in.read();
        in.read(new byte[3]);
        in.read(new byte[4], 0, 4);
        in.read(new byte[4]);
        in.read();
        assertEquals(List.of(1L, 4L, 5L, 5L, 5L), read);
    }

    @Test
    void reportsRunningTotalOfBytesWritten() throws Exception {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        // Writing three bytes reports a total after each one: 1, 2, 3.
        new CountingOutputStream(target, listener).write(new byte[] {7, 8, 9});
        assertEquals(List.of(1L, 2L, 3L), written);
        // All three bytes reach the wrapped stream.
        assertEquals(3, target.size());
    }
}
