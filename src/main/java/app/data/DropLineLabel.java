/*
 * Label that takes a height of 1 pixel and its normal width plus 20, and paints only a horizontal
 * line in the tree's drop-line color.
 */
package app.data;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
class DropLineLabel extends JLabel {
	DropLineLabel() {

	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();

		return new Dimension(size.width + 20, 1);
	}

	@Override
	public void paintComponent(final Graphics g) {
		g.setColor(UIManager.getColor("Tree.dropLineColor"));
		g.drawLine(0, 0, getWidth(), 0);
	}
}
