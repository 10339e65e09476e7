package app.data;

import java.text.Normalizer;

/**
 * Text helpers.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /**
     * Strips accents one character at a time, so the result has the length of the text and an index
     * found in it is the same index in the text.
     */
    public static String normalize(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            String c = Normalizer.normalize(String.valueOf(text.charAt(i)), Normalizer.Form.NFD);
            sb.append(c.charAt(0));
        }
        return sb.toString();
    }
}
