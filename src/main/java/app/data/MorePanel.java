/*
 * Concrete collapsing panel that is always collapsible, so groups get zero top and bottom offsets.
 * getMorePanel is first called from the superclass constructor, before this constructor's body
 * runs, so both getters build their component on demand. The more panel holds a stretching
 * vertical separator and the more button on one row.
 */
package app.data;

import java.awt.GridBagConstraints;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Standard implementation for a collapsing panel.<p>
 */
public class MorePanel extends CollapsingPanel {
    public static final Icon moreIcon = Icons.getIcon("MoreRibbon.svg");
    private JPanel morePanel;
    private IconButton moreButton;

    protected JComponent getMorePanel() {
        if (morePanel == null) {
            // The separator below reports twice the more icon's height, so the panel's height
            // follows the icon.
            morePanel = WindowUtils.createTransparentPanel();
            morePanel.add(new SizedSeparator(this, SwingConstants.VERTICAL), new LayoutConstraints()
                    .fill(GridBagConstraints.BOTH)
                    .weight(1.0, 1.0)
                    .anchor(GridBagConstraints.NORTH)
                    .pad(5, 0)
                    .insets(7, 4, 0, 1));
            morePanel.add(getMoreButton(), new LayoutConstraints()
                    .endRow()
                    .insets(0, 0, 1, 0)
                    .pad(5, 0));
        }
        return morePanel;
    }

    public MorePanel() {
        // Transparent so whatever lies behind the panel shows through between groups.
        setOpaque(false);
    }

    protected IconButton getMoreButton() {
        if (moreButton == null) {
            moreButton = new IconButton(moreIcon);
            moreButton.setToolTipText(Messages.getString("commons/actions.more"));
        }
        return moreButton;
    }

    protected boolean isCollapsible() {
        return true;
    }
}
