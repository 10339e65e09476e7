package app.data;

/**
 * A response that could not be made (a malformed or missing URL): fetching it throws the error.
 */
public final class ErrorResponse implements Response {

    private final Exception error;

    public ErrorResponse(Exception error) {
        this.error = error;
    }

    @Override
    public <R> R fetch(Request<R> request, RequestListener listener) throws Exception {
        throw error;
    }
}
