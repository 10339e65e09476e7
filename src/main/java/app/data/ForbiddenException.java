package app.data;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Exception thrown when server returned HTTP 403 code.
 */
public final class ForbiddenException extends HttpException {

    public ForbiddenException(String message, URL url) {
        // Fixes the status at 403 so callers can catch this type instead of checking the code.
        super(HttpURLConnection.HTTP_FORBIDDEN, message, url);
    }
}
