package app.data;

/**
 * Informed of the {@link Outcome} of a request.
 *
 * @param <T> the type of the result value
 */
public interface ResultListener<T> {

    /**
     * Called back with the outcome.
     *
     * @param toSend the outcome
     */
    void onResult(Outcome<T> toSend);
}
