package app.data;

import java.util.Locale;

/**
 * A content coding an {@link EncodingFilter} handles; its token is the lower-case name.
 */
public enum Encoding {
    /** Nothing tells this coding's format: its filter does not ask for it and refuses a body coded so. */
    ITF,
    GZIP;

    /**
     * Returns the token used in Accept-Encoding and Content-Encoding.
     */
    public String token() {
        return name().toLowerCase(Locale.ROOT);
    }
}
