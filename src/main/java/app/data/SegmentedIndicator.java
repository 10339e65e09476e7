/*
 * Spinner-like component that fills a set of shapes from createSegments in the foreground color.
 * Each shape is drawn more transparent the further its index lies from the current position.
 * Shapes are built again on every layout, and setCurrent repaints with the new position.
 */
package app.data;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public abstract class SegmentedIndicator extends JComponent {

	protected RenderingHints hints = null;
	private int current;
	/**
	 * Built in the constructor and again on every doLayout, so the shapes can follow the
	 * component's size.
	 */
	Area[] segments;
	boolean dirty = false;

	public SegmentedIndicator() {
		super();
		this.hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		this.hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		this.hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		// This runs in the superclass constructor, before any subclass field initializers have
		// run.
		this.segments = createSegments();
	}

	protected abstract Area[] createSegments();

	@Override
	public void doLayout() {
		this.segments = createSegments();
		super.doLayout();
	}

	public int getCurrent() {
		return this.current;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHints(this.hints);
		for (int i = 0; i < this.segments.length; i++) {
			// floorMod wraps any current value, negatives included: current -1 with i 0 and 12
			// segments gives distance 11.
			final int distance = Math.floorMod(getCurrent() + i, this.segments.length);
			// With 12 segments, distance 0 gets alpha 255 and distance 11 gets 21; beyond 12
			// segments the nearest ones are capped at 255.
			final int alpha = Math.min(Math.max((int) (255 / 12d * (this.segments.length - distance)), 20), 255);
			g2d.setColor(new Color(
					getForeground().getRed(), getForeground().getGreen(), getForeground().getBlue(), alpha));
			g2d.fill(this.segments[i]);
		}
	}

	/**
	 * Any int is accepted; painting wraps it with floorMod.
	 */
	public void setCurrent(final int current) {
		this.current = current;
		this.repaint();
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Colors are taken again from the look and feel on every UI update.
		setBackground(UIManager.getColor("control"));
		setForeground(UIManager.getColor("controlText")); //$NON-NLS-1$
	}
}
