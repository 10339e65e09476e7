package app.data;

import javax.swing.JPanel;

/**
 * The panel that owns a NonPaintingTextField (compile only: nothing creates the field).
 */
@SuppressWarnings("serial")
class OwnerPanel extends JPanel {
}
