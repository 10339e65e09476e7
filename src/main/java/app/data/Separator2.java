package app.data;

/**
 * Separator written between the pairs of a query: ampersand or semicolon.
 */
public enum Separator2 {
    AMPERSAND("&"),
    SEMICOLON(";");

    private final String text;

    Separator2(String text) {
        this.text = text;
    }

    /**
     * Returns the separator character itself.
     */
    @Override
    public String toString() {
        return text;
    }
}
