package app.data;

/**
 * Stand-in for the mechanism that hides the names of resources: the names are not decoded here,
 * so getValue returns the name it is given.
 */
public final class ResourceNames {

    private ResourceNames() {
    }

    public static String getValue(final String name) {
        return name;
    }
}
