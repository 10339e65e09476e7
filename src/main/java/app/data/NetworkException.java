package app.data;

/**
 * Carries only a cause or nothing at all; there is no message constructor.
 */
public class NetworkException extends LibraryException {

	/**
	 * Default constructor
	 */
	public NetworkException() {
	}

	/**
	 * Constructs a new exception with the specified cause.
	 *
	 * @param cause the cause
	 */
	public NetworkException(Throwable cause) {
		super(cause);
	}
}
