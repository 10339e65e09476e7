/*
 * Button with the RibbonButtonUI delegate that re-applies a rounded border in the window border
 * colour on every UI update.
 */
package app.data;

import javax.swing.UIManager;

public class RibbonButton extends BaseButton {
    public String getUIClassID() {
        return "RibbonButtonUI";
    }

    public void updateUI() {
        super.updateUI();
        setBorder(new RoundedLineBorder(UIManager.getColor("windowBorderColor")));
    }
}
