package app.data;

/**
 * Told the progress of a request: the running total of response bytes read. A request sends no
 * body (HTTP GET), so nothing is ever written and {@code bytesWritten} is not called.
 */
public interface RequestListener extends ProgressListener {

    @Override
    default void bytesWritten(long total) {
    }
}
