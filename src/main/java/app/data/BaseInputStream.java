package app.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * Compile-only stand-in (no caller's job runs through it): an input stream with no source, so it
 * is empty. {@link #readCounted()} reads once and returns how many bytes that read gave.
 */
public class BaseInputStream extends InputStream {

    @Override
    public int read() throws IOException {
        return -1;
    }

    /**
     * Reads one byte.
     *
     * @return the number of bytes read: 1, or 0 at the end
     */
    protected int readCounted() throws IOException {
        return read() == -1 ? 0 : 1;
    }
}
