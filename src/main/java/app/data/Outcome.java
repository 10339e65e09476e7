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

    /**
     * Creates a successful outcome holding the given value.
     *
     * @param value the result
     */
    public Outcome(T value) {
        this.value = value;
        this.error = null;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Gets the result.
     *
     * @return the value of a successful outcome
     * @throws FailureException the failure, whose cause is the exception of the request
     */
    public T get() throws FailureException {
        if (error != null) {
            throw error;
        }
        return value;
    }

    /**
     * @return the failure, or null on success
     */
    public FailureException getError() {
        return error;
    }
}
