/*
 * Checks that wrapping a two-byte stream gives those bytes, then one appended zero byte, then end
 * of stream.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class ZeroTerminatedInputStreamTest {

    @Test
    void givesBytesThenOneZeroThenEnd() throws Exception {
        ZeroTerminatedInputStream in = new ZeroTerminatedInputStream(new ByteArrayInputStream(new byte[] {'a', 'b'}));
        assertArrayEquals(new byte[] {'a', 'b', 0}, in.readAllBytes());
        // After readAllBytes has drained the zero, a further read must return -1 rather than
        // another zero.
        assertEquals(-1, in.read());
    }
}
