/*
 * Asks the provider for the URL of an input and wraps it in a UrlRequest. A null URL or a
 * MalformedURLException becomes an ErrorResponse, so the caller always gets a Response.
 */
package app.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates {@link UrlRequest} instances for the URLs of a {@link UrlProvider}.
 */
public final class UrlRequestFactory implements RequestFactory {

    private static final Logger logger = Logger.getLogger(UrlRequestFactory.class.getName());

    @Override
    public <S extends Request<R>, R> Response createRequest(UrlProvider<S, R> provider, S input) {
        URL url;
        try {
            url = provider.getUrl(input);
            // A null URL is reported as a NullPointerException carried inside the response, not
            // thrown.
            if (url == null) {
                return new ErrorResponse(new NullPointerException());
            }
            return new UrlRequest(url);
        } catch (MalformedURLException ex) {
            // Logged only at FINE; the caller sees the failure through the returned ErrorResponse.
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, ex.getMessage(), ex);
            }
            return new ErrorResponse(ex);
        }
    }
}
