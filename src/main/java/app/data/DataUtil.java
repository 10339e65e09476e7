/*
 * Uninstantiable holder for one package-private static string accessor.
 */
package app.data;

class DataUtil {
    /**
     * Private constructor prevents creating instances.
     */
    private DataUtil() {}

    static String getData() {
        return "";
    }
}
