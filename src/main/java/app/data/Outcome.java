package app.data;

/**
 * Represents success or failure of a result.
 *
 * @param <T> the type of result in case of success
 */
public class Outcome<T> {

    private final T value;
    private final FailureException error;

    /**
     * Creates an outcome containing the given throwable.
     *
     * @param cause the throwable this outcome will contain
     */
    public Outcome(Exception cause) {
        // A failed outcome always has a null value, and its cause is wrapped in a
        // FailureException.
        this.error = new FailureException(cause);
        this.value = null;
    }
}
