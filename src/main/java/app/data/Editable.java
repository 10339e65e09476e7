package app.data;

/**
 * Represents a component that can be edited.
 */
public interface Editable {
  /**
   * Returns whether the component currently accepts edits.
   */
  boolean isEditable();
}
