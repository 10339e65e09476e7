package app.data;

/**
 * A named request parameter and the HTTP method it is sent with.
 */
public final class Parameter {

    private final String name;
    private final String value;
    private final HttpMethod method;

    public Parameter(String name, String value, HttpMethod method) {
        this.name = name;
        this.value = value;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public HttpMethod getMethod() {
        return method;
    }
}
