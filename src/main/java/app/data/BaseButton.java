package app.data;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * Base of the ribbon buttons. A subclass may name a UI class ID that no look and feel holds
 * (RibbonButton's "RibbonButtonUI"); such a button takes the look and feel's own button UI, so it
 * still paints.
 */
public class BaseButton extends JButton {
    @Override
    public void updateUI() {
        if (UIManager.get(getUIClassID()) == null) {
            setUI((ButtonUI) UIManager.getUI(new JButton()));
        } else {
            super.updateUI();
        }
    }
}
