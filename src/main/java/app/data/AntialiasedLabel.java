/*
 * Label that turns antialiasing on for its own painting, then switches it off again on the same
 * Graphics.
 */
package app.data;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

@SuppressWarnings("serial")
public class AntialiasedLabel extends JLabel {
	@Override
	public void paint(final Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paint(g2);
		// Sets the hint to off, not to its earlier value, so whatever paints next with this
		// Graphics draws unantialiased.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
