package app.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Asks for one content coding and undoes it on a response body that carries it. GZIP is decoded
 * through java.util.zip. ITF's format is not known here: its filter does not ask for it, and a body
 * coded so fails with a {@link ProtocolException} instead of reaching the request undecoded.
 */
public class EncodingFilter {

    private final Encoding encoding;

    public EncodingFilter(Encoding encoding) {
        this.encoding = encoding;
    }

    /**
     * @return the token to ask for in Accept-Encoding, or null when this filter asks for none
     */
    String getAccepted() {
        return encoding == Encoding.ITF ? null : encoding.token();
    }

    /**
     * @param contentEncoding the response's Content-Encoding, may be null
     * @return whether the body carries this filter's coding
     */
    boolean handles(String contentEncoding) {
        return contentEncoding != null && encoding.token().equalsIgnoreCase(contentEncoding.trim());
    }

    /**
     * Undoes the coding of a body that carries it.
     */
    InputStream decode(InputStream body) throws IOException, ProtocolException {
        if (encoding == Encoding.GZIP) {
            return new GZIPInputStream(body);
        }
        throw new ProtocolException("Unsupported content coding: " + encoding.token());
    }
}
