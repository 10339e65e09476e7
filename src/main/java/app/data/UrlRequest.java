/*
 * Request for a URL that gets ITF and GZIP encoding filters on construction.
 */
package app.data;

import java.net.URL;

public class UrlRequest extends UrlRequestBase {

    public UrlRequest(URL url) {
        super(url);
        addFilters(new EncodingFilter(Encoding.ITF), new EncodingFilter(Encoding.GZIP));
    }
}
