/*
 * Icon made of several icons painted at offsets relative to one another. Its size is the bounding
 * box of the entries that are not hidden. Offsets of ScaledIcon entries grow in proportion to
 * their current size. Painting shifts every entry so that the smallest offset lands at the icon's
 * origin.
 */
package app.data;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.Icon;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class CompositeIcon implements Icon, Reloadable {

	// Four parallel lists indexed together; hidden entries are skipped, and a null icon still
	// counts at its offset in the size but paints nothing.
	private List<Icon> icons;
	private List<Integer> xOffsets;
	private List<Integer> yOffsets;
	private List<Boolean> hidden;

	public CompositeIcon(final List<Icon> icons, final List<Integer> xOffsets, final List<Integer> yOffsets, final List<Boolean> hidden) {
		this.icons = icons;
		this.xOffsets = xOffsets;
		this.yOffsets = yOffsets;
		this.hidden = hidden;
	}

	// The span always includes 0; offsets -2 and 5 with heights 10 and 4 give min -2 and max
	// max(8, 9) = 9, so the height is 11.
	@Override
	public int getIconHeight() {
		int max = 0, min = 0;
		for (int i = 0; i < this.icons.size(); i++) {
			if (!this.hidden.get(i)) {
				min = Math.min(min, scaledY(i));
				max = Math.max(max, scaledY(i) + (this.icons.get(i) != null ? this.icons.get(i).getIconHeight() : 0));
			}
		}
		return max - min;
	}

	@Override
	public int getIconWidth() {
		int max = 0, min = 0;
		for (int i = 0; i < this.icons.size(); i++) {
			if (!this.hidden.get(i)) {
				min = Math.min(min, scaledX(i));
				max = Math.max(max, scaledX(i) + (this.icons.get(i) != null ? this.icons.get(i).getIconWidth() : 0));
			}
		}
		return max - min;
	}

	// The offset grows with the icon's current width over its base width: offset 4 on a 16-pixel
	// base drawn at 32 gives 8. The integer division truncates.
	private int scaledX(final int i) {
		if (this.icons.get(i) instanceof ScaledIcon) {
			return this.xOffsets.get(i) * this.icons.get(i).getIconWidth() / ((ScaledIcon) this.icons.get(i)).getBaseWidth();
		} else {
			return this.xOffsets.get(i);
		}
	}

	private int scaledY(final int i) {
		if (this.icons.get(i) instanceof ScaledIcon) {
			return this.yOffsets.get(i) * this.icons.get(i).getIconHeight() / ((ScaledIcon) this.icons.get(i)).getBaseHeight();
		} else {
			return this.yOffsets.get(i);
		}
	}

	// Subtracting the minimum offsets moves negative offsets inside the icon; the result is
	// multiplied by the graphics scale, plus scale - 1, which is 0 at scale 1.
	@Override
	public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
		final int scale = ScaleUtil.getScale((Graphics2D) g);
		int minX = 0, minY = 0;
		for (int i = 0; i < this.icons.size(); i++) {
			if (!this.hidden.get(i)) {
				minX = Math.min(minX, scaledX(i));
				minY = Math.min(minY, scaledY(i));
			}
		}
		for (int i = 0; i < this.icons.size(); i++) {
			if (this.icons.get(i) != null && !this.hidden.get(i)) {
				this.icons.get(i).paintIcon(c, g, x + scale * (scaledX(i) - minX) + scale - 1, y + scale * (scaledY(i) - minY) + scale - 1);
			}
		}
	}

	// Forwards reload to every reloadable entry, hidden ones included.
	@Override
	public void reload() {
		for (int i = 0; i < this.icons.size(); i++) {
			if (this.icons.get(i) instanceof Reloadable) {
				((Reloadable) this.icons.get(i)).reload();
			}
		}
	}
}
