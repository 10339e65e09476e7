/*
 * Icon that paints a circle of the given radius, filled with a vertical gradient from top to
 * bottom color and outlined in the border color. The Graphics is assumed to be a Graphics2D, and
 * its antialiasing hint is restored after painting.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

@SuppressWarnings("nls")
public class CircleIcon implements Icon {
	private int radius;
	private Color topColor;
	private Color bottomColor;
	private Color borderColor;

	public CircleIcon(final int radius, final Color topColor, final Color bottomColor, final Color borderColor) {
		this.radius = radius;
		this.topColor = topColor;
		this.bottomColor = bottomColor;
		this.borderColor = borderColor;
	}

	@Override
	public void paintIcon(final Component cmp, final Graphics g, final int x, final int y) {
		// Saves the caller's antialiasing hint so that it can be put back at the end; the
		// stroke-control hint set next is not restored.
		final Object aa = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		((Graphics2D) g).setPaint(new GradientPaint(0, y, this.topColor, 0, y + this.radius * 2, this.bottomColor));
		// The circle's diameter is twice the radius, so radius 8 gives a 16 by 16 circle, matching
		// getIconWidth and getIconHeight.
		final Ellipse2D.Double ellipse = new Ellipse2D.Double(x, y, this.radius * 2, this.radius * 2);
		((Graphics2D) g).fill(ellipse);
		// The outline is drawn over the same ellipse after the fill, so it sits on the fill's
		// edge.
		g.setColor(this.borderColor);
		((Graphics2D) g).draw(ellipse);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		// Leaves the Graphics color white after painting, not the caller's color.
		g.setColor(Color.WHITE);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
	}

	@Override
	public int getIconWidth() {
		return this.radius * 2;
	}

	@Override
	public int getIconHeight() {
		return this.radius * 2;
	}
}
