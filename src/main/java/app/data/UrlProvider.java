package app.data;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Gives the URL a request is sent to.
 *
 * @param <S> the type of request sent
 * @param <R> the type of result
 */
public interface UrlProvider<S extends Request<R>, R> {

    URL getUrl(S input) throws MalformedURLException;
}
