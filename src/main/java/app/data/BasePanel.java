/*
 * Abstract JPanel that declares no members; only its subclasses can be instantiated.
 */
package app.data;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class BasePanel extends JPanel {
}
