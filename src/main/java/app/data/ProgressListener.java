package app.data;

/**
 * Told the running total of bytes that went through a counting stream.
 */
public interface ProgressListener {

    /**
     * @param total bytes read so far
     */
    void bytesRead(long total);

    /**
     * @param total bytes written so far
     */
    void bytesWritten(long total);
}
