package app.data;

/**
 * Part of the library hierarchy, so callers can catch it as LibraryException.
 */
public class ResponseException extends LibraryException {

	/**
	 * Default constructor
	 */
	public ResponseException() {
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param message the detail message
	 */
	public ResponseException(String message) {
		super(message);
	}
}
