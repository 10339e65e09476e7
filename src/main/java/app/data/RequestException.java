package app.data;

/**
 * Checked exception for requests that cannot be built, such as a non-GET parameter placed in the
 * URL query.
 */
public class RequestException extends LibraryException {

	/**
	 * Default constructor
	 */
	public RequestException() {
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param message the detail message
	 * @param cause the cause
	 */
	public RequestException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param message the detail message
	 */
	public RequestException(String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause.
	 *
	 * @param cause the cause
	 */
	public RequestException(Throwable cause) {
		super(cause);
	}
}
