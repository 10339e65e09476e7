package app.data;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel of a ribbon row, laid out by GridBagLayout. It holds a start component (a label for an
 * icon or text) and a transparent message panel for the message label; a subclass places them
 * with its own parts (ProgressPanel.build).
 */
public abstract class BaseRibbonPanel extends JPanel {
    private final JLabel startComponent = new JLabel();
    private final JPanel messagePanel = WindowUtils.createTransparentPanel();
    private final JLabel messageComponent = new JLabel();

    protected BaseRibbonPanel() {
        super(new GridBagLayout());
    }

    public JLabel getStartComponent() {
        return startComponent;
    }

    public JPanel getMessagePanel() {
        return messagePanel;
    }

    public JLabel getMessageComponent() {
        return messageComponent;
    }
}
