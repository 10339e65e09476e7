package app.data;

/**
 * Lets a third party register and unregister a listener for the outcome of a request.
 *
 * @param <R> the type of result
 */
public interface Listenable<R> {

    void addListener(ResultListener<R> listener);

    void removeListener(ResultListener<R> listener);
}
