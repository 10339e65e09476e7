/*
 * Wraps an input stream and reports the running total of bytes consumed to a progress listener
 * after every read and skip. The count accumulates across calls, and the listener always gets the
 * total so far, never the amount of the last call. All other calls go straight to the wrapped
 * stream.
 */
package app.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} to notify its read progress.
 */
final class CountingInputStream extends InputStream {

    private final InputStream wrapped;
    private final ProgressListener listener;
    private long count = 0;

    /**
     * Creates a new stream wrapper.
     * @param stream the stream to wrap
     * @param listener the progress listener to notify
     */
    public CountingInputStream(InputStream stream, ProgressListener listener) {
        this.wrapped = stream;
        this.listener = listener;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public boolean equals(Object obj) {
        return wrapped.equals(obj);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public boolean markSupported() {
        // Mark and reset are declared unsupported, so callers do not rewind the stream and the
        // count never has to go back.
        return false;
    }

    @Override
    public int read() throws IOException {
        final int read = wrapped.read();
        // End of stream (-1) adds nothing, but the listener is still called with the unchanged
        // total.
        count += read == -1 ? 0 : 1;
        listener.bytesRead(count);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        final int nbRead = wrapped.read(buffer);
        // A -1 at end of stream is clamped to 0: reading 512 bytes and then hitting the end leaves
        // the total at 512.
        count += Math.max(nbRead, 0);
        listener.bytesRead(count);
        return nbRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        final int nbRead = wrapped.read(buffer, offset, length);
        count += Math.max(nbRead, 0);
        listener.bytesRead(count);
        return nbRead;
    }

    @Override
    public long skip(long n) throws IOException {
        final long nbSkipped = wrapped.skip(n);
        // Skipped bytes count as progress just like bytes that were read.
        count += nbSkipped;
        listener.bytesRead(count);
        return nbSkipped;
    }

    @Override
    public String toString() {
        return wrapped.toString();
    }
}
