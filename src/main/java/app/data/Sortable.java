package app.data;

/**
 * Marks a type sortable among its own kind (compile only: SelfBound is its only user).
 *
 * @param <T> the type it is sorted with
 */
public interface Sortable<T> {
}
