/*
 * Drives an ImageSplitPanel's split fraction from progress updates, and at the end drops both
 * images, resets split to -1 and shows the placeholder filling the panel.
 */
package app.data;

import java.awt.GridBagConstraints;

class SplitPanelTransition extends FloatListener {
	ImageSplitPanel panel;
	@Override
	public void setProgress(float progress) {
		this.panel.split = progress;
		this.panel.repaint();
	}
	@Override
	public void end() {
		this.panel.leftImage = null;
		this.panel.rightImage = null;
		this.panel.split = -1;
		this.panel.removeAll();
		this.panel.add(this.panel.placeholder, new LayoutConstraints(1, 1).fill(GridBagConstraints.BOTH).weight(1, 1));
		this.panel.revalidate();
		this.panel.repaint();
	}
}
