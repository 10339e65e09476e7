/*
 * Empty marker interface; it declares no methods.
 */
package app.data;

public interface ComponentMarker {
}
