/*
 * List cell renderer that draws each cell as a color swatch inside a frame, on the list's normal
 * or selection colors. One instance is reused for every cell: prepareRenderer records the cell's
 * color and colors, and paintComponent draws them.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

@SuppressWarnings("serial")
public class ColorListRenderer extends JLabel implements ListCellRenderer {
	/**
	 * Color of the cell currently being rendered; it is overwritten for each cell.
	 */
	private Color color;

	public ColorListRenderer() {
		super();
		// Every cell asks for 100 by 18 pixels.
		setPreferredSize(new Dimension(100, 18));
	}

	public Component prepareRenderer(@SuppressWarnings("hiding") final JList<? extends Color> list, // 
			@SuppressWarnings("hiding") final Color value, //
			final int index, final boolean isSelected, final boolean cellHasFocus) {
		this.color = value;
		if (isSelected) {
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		} else {
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		return this;
	}

	/**
	 * Fills the cell with the background, draws a 1-pixel frame inset 2 pixels, then fills the
	 * swatch inset 3: in a 100 by 18 cell the frame spans x 2 to 97 and the swatch x 3 to 96, just
	 * inside it.
	 */
	@Override
	protected void paintComponent(final Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getSize().width, getSize().height);
		g.setColor(getForeground());
		g.drawRect(2, 2, getSize().width - 5, getSize().height - 5);
		g.setColor(this.color);
		g.fillRect(3, 3, getSize().width - 6, getSize().height - 6);
	}

	@Override
	public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") final JList list, //  
			final Object value, //
			final int index, //
			final boolean isSelected, //
			final boolean cellHasFocus) {
		// Each value is cast to Color before the cell is prepared.
		return prepareRenderer(list, (Color) value, index, isSelected, cellHasFocus);
	}
}
