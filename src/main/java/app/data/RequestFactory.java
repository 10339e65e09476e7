package app.data;

/**
 * Creates the {@link Response} for a request sent to the provider's URL.
 */
public interface RequestFactory {

    <S extends Request<R>, R> Response createRequest(UrlProvider<S, R> provider, S input);
}
