package app.data;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * JComboBox whose font is scaled by a factor (2 by default) and whose
 * background is the UI "window" color
 */
public class ScaledComboBox<E> extends JComboBox<E> {
	private float	scale			= 2.0f;

	public ScaledComboBox() {
		this(2);
	}

	public ScaledComboBox(float scale) {
		this.scale = scale;
		// The superclass constructor calls updateUI while scale is still 0, so it is run again
		// with the real scale. For example, 12 points at scale 2 gives 24.
		updateUI();
	}

	@Override
	public void updateUI() {
		// Clearing the font makes updateUI install a fresh look-and-feel font. Scaling then never
		// compounds across updates.
		this.setFont(null);
		super.updateUI();
		Font f = getFont();
		this.setFont(f.deriveFont(f.getSize() * this.scale));
		this.setBackground(UIManager.getColor("window"));
	}
}
