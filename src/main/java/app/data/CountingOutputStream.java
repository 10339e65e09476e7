package app.data;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps an {@link OutputStream} to notify its write progress.
 */
public class CountingOutputStream extends OutputStream {

    private final OutputStream wrapped;
    private final ProgressListener listener;
    /**
     * Running total handed to the listener after each byte.
     */
    private long count = 0;

    /**
     * Creates a new stream wrapper.
     * @param stream the stream to wrap
     * @param listener the progress listener to notify
     */
    public CountingOutputStream(OutputStream stream, ProgressListener listener) {
        this.wrapped = stream;
        this.listener = listener;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void flush() throws IOException {
        wrapped.flush();
    }

    /**
     * Only the single-byte write is overridden, so array writes inherited from OutputStream arrive
     * here one byte at a time, each firing a listener call.
     */
    @Override
    public void write(int b) throws IOException {
        // The count rises only after the wrapped write returns, so a write that throws is not
        // reported.
        wrapped.write(b);
        count += 1;
        listener.bytesWritten(count);
    }
}
