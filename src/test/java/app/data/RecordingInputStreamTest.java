/*
 * Checks that RecordingInputStream keeps every byte read through single-byte reads, array reads
 * and readAllBytes, and that a read at end of stream adds nothing to the text toString returns.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class RecordingInputStreamTest {

    @Test
    void keepsTheTextRead() throws Exception {
        RecordingInputStream in = new RecordingInputStream(
                new ByteArrayInputStream("key=value\nx=1".getBytes(StandardCharsets.UTF_8)));
        in.read();
        in.read(new byte[3]);
        in.readAllBytes();
        in.read();
        assertEquals("key=value\nx=1", in.toString());
    }
}
