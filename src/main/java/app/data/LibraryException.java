package app.data;

/**
 * Base class of exceptions thrown by this library.
 */
public abstract class LibraryException extends Exception {

	/**
	 * Default constructor
	 */
	public LibraryException() {
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param message the detail message
	 * @param cause the cause
	 */
	public LibraryException(String message, Throwable cause) {
		// Each constructor forwards straight to Exception and adds no state, so subclasses carry
		// their own meaning.
		super(message, cause);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param message the detail message
	 */
	public LibraryException(String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause.
	 *
	 * @param cause the cause
	 */
	public LibraryException(Throwable cause) {
		super(cause);
	}

}
