package app.data;

/**
 * The response side of a request, as a {@link RequestFactory} creates it: fetching hands the body
 * to the request, which makes the result.
 */
public interface Response {

    /**
     * Fetches the body and makes the request's result from it.
     *
     * @param request makes the result from the body
     * @param listener told the bytes read, may be null
     * @return the result
     * @throws Exception when the fetch or the request fails
     */
    <R> R fetch(Request<R> request, RequestListener listener) throws Exception;
}
