/*
 * Holds URL query parameters as a map from each name to its list of values, with names kept in
 * first-insertion order. Instances start empty through create or filled through parse, which
 * splits on ampersands and semicolons and decodes names and values as UTF-8. encode writes the
 * UTF-8 encoded pairs joined by a chosen separator. appendQuery rebuilds a URI with this query
 * placed before the URI's own query. equals and hashCode compare the ampersand-joined text.
 */
package app.data;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Query Parameters, can be empty.
 */
public class QueryParams {

    /**
     * Both characters are passed as the StringTokenizer delimiter set, so parse accepts either one
     * between pairs.
     */
    private static final String SEPARATORS = "" + Separator2.AMPERSAND + Separator2.SEMICOLON;

    public static QueryParams create() {
        return new QueryParams();
    }

    public static QueryParams parse(CharSequence query) {
        final QueryParams queryParams = new QueryParams();
        // Parsing in append mode makes repeated names accumulate: "a=1&a=2" gives a -> [1, 2].
        queryParams.parseInto(query, true);
        return queryParams;
    }
    /**
     * Insertion order is kept so encode and toString output is stable, which equals and hashCode
     * rely on.
     */
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();

    /**
     * Gets the first value of a parameter.
     * @param name of parameter
     * @return Value if present, otherwise null.
     */
    public String get(String name) {
        final List<String> values = getAll(name);
        // Null both when the name was never added and when its list is empty.
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.get(0);
    }

    /**
     * Gets all values of a parameter.
     * @param name of parameter
     * @return a list
     */
    public List<String> getAll(String name) {
        // Returns the stored list itself, or null for an unknown name.
        return params.get(name);
    }

    public QueryParams addParameters(Collection<Parameter> parameters) throws RequestException {
        for (Parameter parameter : parameters) {
            // Pairs are added one at a time, so any GET parameters that come before the first
            // non-GET one stay added when the exception is thrown.
            if (parameter.getMethod() == HttpMethod.GET) {
                add(parameter.getName(), parameter.getValue());
            } else {
                throw new RequestException(
                        "You can NOT add a post parameter directly in the URL");
            }
        }

        return this;
    }
    
    public QueryParams add(String name, String value) {
        // A null value is ignored by put. An empty value is kept and encoded as the bare name.
        put(name, value, true);
        return this;
    }

    /**
     * Removes all values of a parameter.
     * @param name of parameter
     */
    public QueryParams remove(String name) {
        // A null value in non-append mode makes put drop the name with all of its values.
        put(name, null, false);
        return this;
    }

    /**
     * Adds this query to the given URI, separated by ampersands.
     * @param uri the URI to extend
     * @return a new URI
     */
    public URI withQuery(URI uri) {
        return appendQuery(uri, Separator2.AMPERSAND);
    }

    /**
     * Adds this query in front of the query of the given URI.
     * @param uri the URI to extend
     * @return a new URI
     */
    public URI appendQuery(URI uri, Separator2 separator) {
        final StringBuilder buffer = new StringBuilder();
        // The URI is rebuilt from its raw parts so that existing percent-escapes are copied
        // unchanged and not encoded twice.
        if (uri.getScheme() != null) {
            buffer.append(uri.getScheme()).append(':');
        }
        if (uri.getHost() != null) {
            buffer.append("//");
            if (uri.getUserInfo() != null) {
                buffer.append(uri.getRawUserInfo()).append('@');
            }
            buffer.append(uri.getHost());
            if (uri.getPort() != -1) {
                buffer.append(':').append(uri.getPort());
            }
        } else if (uri.getAuthority() != null) {
            buffer.append("//").append(uri.getRawAuthority());
        }
        if (uri.getPath() != null) {
            buffer.append(uri.getRawPath());
        }

        final String query = encode(separator);

        // A '?' is written only when at least one of the two queries is non-empty. Example: this
        // "a=1" with URI query "b=2" gives "?a=1&b=2". This "a=1" with no URI query gives "?a=1".
        if (query.length() != 0 || (uri.getQuery() != null && uri.getQuery().length() != 0)) {
            buffer.append('?').append(query);
            // The separator goes between the two parts only when both are non-empty.
            if (query.length() != 0 && (uri.getQuery() != null && uri.getQuery().length() != 0)) {
                buffer.append(separator);
            }
            if (uri.getQuery() != null) {
                buffer.append(uri.getRawQuery());
            }
        }

        if (uri.getFragment() != null) {
            buffer.append('#').append(uri.getRawFragment());
        }

        try {
            // The rebuilt string is parsed again, and a syntax error is rethrown unchecked.
            return new URI(buffer.toString());
        } catch (URISyntaxException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryParams)) {
            return false;
        }
        // Equality is by encoded text, so order matters: "a=1&b=2" does not equal "b=2&a=1".
        return toString().equals(((QueryParams) obj).toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Returns the encoded query separated by ampersands.
     */
    @Override
    public String toString() {
        return encode(Separator2.AMPERSAND);
    }

    public String encode(Separator2 separator) {
        final StringBuilder buffer = new StringBuilder();
        for (final String param : this.params.keySet()) {
            for (final String value : this.params.get(param)) {
                // A separator goes before every pair except the first, across all names and all
                // values.
                if (buffer.length() != 0) {
                    buffer.append(separator);
                }
                try {
                    buffer.append(URLEncoder.encode(param, "UTF-8"));
                    // An empty value writes only the name, so "flag" parsed as flag -> [""]
                    // encodes back to "flag".
                    if (!"".equals(value)) {
                        buffer.append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
        return buffer.toString();
    }

    private QueryParams() {
    }

    /**
     * Rules: a null name throws; append with a null value does nothing; append to an existing name
     * adds to its list; non-append with null removes the name; every other case stores a new
     * one-element list, replacing any old one.
     */
    private void put(String name, String value, boolean append) {
        if (name == null) {
            throw new NullPointerException("name");
        }

        if (value == null && append) {
            return;
        }

        if (append) {
            final List<String> values = params.get(name);
            if (values != null) {
                values.add(value);
                return;
            }
        } else {
            if (value == null) {
                this.params.remove(name);
                return;
            }
        }

        final List<String> values = new ArrayList<String>();
        values.add(value);
        this.params.put(name, values);
    }

    /**
     * In non-append mode, the first occurrence of a name in this query clears that name's earlier
     * values and later occurrences add to it: a -> [x] parsed with "a=1&a=2" becomes a -> [1, 2].
     */
    private void parseInto(CharSequence query, boolean append) {
        if (query == null) {
            return;
        }
        // StringTokenizer skips empty tokens, so "a=1&&b" gives just the two pairs a=1 and b.
        final StringTokenizer tokenizer = new StringTokenizer(query.toString(), SEPARATORS);
        Set<String> removed = null;
        while (tokenizer.hasMoreTokens()) {
            final String element = tokenizer.nextToken();
            // Only the first '=' splits: "a=b=c" gives name "a" and value "b=c". Name and value are
            // both decoded.
            final int index = element.indexOf('=');
            try {
                String name;
                String value;
                if (index == -1) {
                    // A token without '=' becomes a name with an empty value, which encodes back
                    // without '='.
                    name = element;
                    value = "";
                } else {
                    name = element.substring(0, index);
                    value = element.substring(index + 1);
                }
                name = URLDecoder.decode(name, "UTF-8");
                if (!append) {
                    if (removed == null) {
                        removed = new HashSet<String>();
                    }
                    if (!removed.contains(name)) {
                        remove(name);
                    }
                    removed.add(name);
                }
                // The value is decoded here, after the name, so '+' becomes a space and
                // percent-escapes are resolved.
                put(name, URLDecoder.decode(value, "UTF-8"), true);
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
