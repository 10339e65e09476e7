package app.data;

/**
 * Gives a name for an object.
 */
@FunctionalInterface
public interface NameProvider {

    String getName(Object target);
}
