package app.data;

import javax.swing.JComboBox;

/**
 * Base combo box of items.
 */
public class ItemComboBox<E> extends JComboBox<E> {
}
