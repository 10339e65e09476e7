package app.data;

import java.io.InputStream;

/**
 * What a caller sends: it makes its result from the body of the response.
 *
 * @param <R> the type of result
 */
public interface Request<R> {

    /**
     * Makes the result from the response body, already decoded.
     *
     * @param body the body; closed by the caller of this method
     * @return the result
     * @throws Exception when the body cannot be read or does not give a result
     */
    R createResult(InputStream body) throws Exception;
}
