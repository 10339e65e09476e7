package app.data;

import java.net.URL;
import java.util.concurrent.ExecutionException;

/**
 * Exception thrown when connection HTTP status code is incorrect.
 */
public class HttpException extends ExecutionException {

    private final int statusCode;
    /**
     * Kept here and returned by getMessage, because the status-code constructor passes nothing to
     * the superclass.
     */
    private final String message;
    private final URL url;

    public HttpException(int statusCode, String message, URL url) {
        this.statusCode = statusCode;
        this.message = message;
        this.url = url;
    }

    public HttpException(int statusCode, Throwable cause, URL url) {
        super(cause);
        this.statusCode = statusCode;
        // Copies the cause's message, which may be null; a null cause makes this line throw.
        this.message = cause.getMessage();
        this.url = url;
    }

    /**
     * Gets the status code of this exception.
     *
     * @return this exception's response status code
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // A null URL is printed as the text "null".
        return super.toString()
                + " (HTTP " + getStatusCode() + ") "
                + (this.url != null ? this.url.toExternalForm() : null);
    }
}
