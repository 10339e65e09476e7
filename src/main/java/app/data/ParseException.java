package app.data;

/**
 * Thrown by XmlTableParser when a message is no readable XML.
 */
public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ParseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
