/*
 * Concrete, unchanged form of the abstract SelectableFormattedField, so it can be instantiated.
 */
package app.data;

public class SimpleSelectableFormattedField extends SelectableFormattedField {
}
