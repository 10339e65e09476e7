/*
 * Ribbon panel showing, left to right, a start component, a message panel, a horizontal filler
 * taking spare width, and a progress bar anchored east. Constructors set the bar's range and
 * string painting before build adds it; the no-argument form uses 0 to 100 without a string.
 */
package app.data;

import java.awt.GridBagConstraints;

import javax.swing.JProgressBar;

public class ProgressPanel extends BaseRibbonPanel {
    private JProgressBar progressBar;

    public void build() {
        add(getStartComponent(), new LayoutConstraints()
                .insets(1, 4, 1, 0));
        getMessagePanel().add(getMessageComponent(), new LayoutConstraints());
        add(getMessagePanel(), new LayoutConstraints()
                .insets(1, 4, 1, 4));
        add(WindowUtils.createTransparentPanel(), new LayoutConstraints()
                .fill(GridBagConstraints.HORIZONTAL).weight(1.0, 0.0));
        add(getProgressBar(), new LayoutConstraints()
                .anchor(GridBagConstraints.EAST)
                .insets(1, 4, 1, 4));
    }

    public ProgressPanel() {
        this(0, 100, false);
    }

    public ProgressPanel(int min, int max, boolean stringPainted) {
        getProgressBar().setMinimum(min);
        getProgressBar().setMaximum(max);
        getProgressBar().setStringPainted(stringPainted);
        build();
    }

    public JProgressBar getProgressBar() {
        if (progressBar == null) {
            // Created on first use, so the constructor can configure it before build places it.
            progressBar = new WideProgressBar(this);
        }
        return progressBar;
    }
}
