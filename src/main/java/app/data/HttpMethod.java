package app.data;

/**
 * HTTP method a {@link Parameter} is sent with: GET parameters go in the URL query.
 */
public enum HttpMethod {
    GET,
    POST
}
