/*
 * Progress bar whose preferred width is fixed at 100 pixels, keeping the look-and-feel's preferred
 * height.
 */
package app.data;

import java.awt.Dimension;

import javax.swing.JProgressBar;

class WideProgressBar extends JProgressBar {
    final ProgressPanel owner;

    WideProgressBar(ProgressPanel owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(100, size.height);
    }
}
