/*
 * Opens a connection to the URL and advertises the codings its filters accept. It rejects any
 * status outside 2xx, then wraps the body with progress counting and any matching decoders before
 * the request reads it. The connection is disconnected in every case, whether the fetch returns or
 * throws.
 */
package app.data;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * HTTP GET of a URL. A 403 fails with {@link ForbiddenException}, any other status outside 2xx
 * with {@link HttpException}. The body is counted to the request listener as it arrives, then
 * decoded by the filter of its Content-Encoding, and handed to the request.
 */
public class UrlRequestBase implements Response {

    private final URL url;
    private final List<EncodingFilter> filters = new ArrayList<>();

    public UrlRequestBase(URL url) {
        this.url = url;
    }

    /**
     * Filters are kept in the order added, and fetch uses that order both for the header and for
     * the decoders, so filters must be added before fetch.
     */
    public void addFilters(EncodingFilter... added) {
        filters.addAll(List.of(added));
    }

    @Override
    public <R> R fetch(Request<R> request, RequestListener listener) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // A filter with no accepted coding adds nothing to the header. If no filter accepts
            // one, no Accept-Encoding header is sent.
            final StringJoiner accepted = new StringJoiner(", ");
            for (EncodingFilter filter : filters) {
                if (filter.getAccepted() != null) {
                    accepted.add(filter.getAccepted());
                }
            }
            if (accepted.length() != 0) {
                connection.setRequestProperty("Accept-Encoding", accepted.toString());
            }
            // getResponseCode sends the request, so the header has to be set before this line.
            final int status = connection.getResponseCode();
            // 403 is tested before the general range so it gets its own exception rather than
            // HttpException.
            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new ForbiddenException(connection.getResponseMessage(), url);
            }
            if (status < 200 || status > 299) {
                throw new HttpException(status, connection.getResponseMessage(), url);
            }
            InputStream body = connection.getInputStream();
            if (listener != null) {
                // Counting wraps the raw stream before any decoding, so the listener sees bytes as
                // they come off the connection, not decoded bytes.
                body = new CountingInputStream(body, listener);
            }
            final String coding = connection.getContentEncoding();
            // Every filter that handles the coding wraps the stream in turn, each later one around
            // the earlier.
            for (EncodingFilter filter : filters) {
                if (filter.handles(coding)) {
                    body = filter.decode(body);
                }
            }
            // Closing in closes the whole chain of wrappers before the finally block disconnects.
            try (InputStream in = body) {
                return request.createResult(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
