package app.data;

/**
 * Built with a message only; there is no cause constructor.
 */
public class ProtocolException extends LibraryException {

	/**
	 * Default constructor
	 */
	public ProtocolException() {
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param message the detail message
	 */
	public ProtocolException(String message) {
		super(message);
	}
}
