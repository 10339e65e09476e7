package app.data;

/**
 * Represents a component with a value that can be confirmed.
 */
public interface Confirmable {
  /**
   * Returns whether the current value has been confirmed.
   */
  boolean isConfirmed();
}
