/*
 * Text pane UI that makes the pane honor its component display properties and use the label font.
 */
package app.data;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

public class HonorDisplayPaneUI extends BasicTextPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new HonorDisplayPaneUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);

        // With this Swing client property the pane draws unstyled text with the component's own
        // font and colour, so the font set next takes effect.
        c.putClientProperty("JEditorPane.honorDisplayProperties", true);
        c.setFont(UIManager.getFont("Label.font"));
    }
}
