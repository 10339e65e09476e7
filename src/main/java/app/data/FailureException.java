package app.data;

/**
 * Extends Exception directly, not LibraryException; Outcome uses it to wrap a failure cause.
 */
public class FailureException extends Exception {

	/**
	 * Default constructor
	 */
	public FailureException() {
	}

	/**
	 * Constructs a new exception with the specified cause.
	 *
	 * @param cause the cause
	 */
	public FailureException(Throwable cause) {
		super(cause);
	}
}
