/*
 * Button UI that paints a button as a rounded color swatch, taking the color from its action's
 * "COLOR" value. The swatch has a fixed square size that scales with the label font. A disabled
 * button gets an X drawn across it. A hover listener switches to the hand cursor and is added and
 * removed together with the UI's other listeners.
 */
package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

@SuppressWarnings("nls")
public class ColorButtonUI extends BasicButtonUI {
	public static ComponentUI createUI(final JComponent c) {
		return new ColorButtonUI();
	}

	/**
	 * Replaces the border only when it is null or a UIResource, so a border the application set
	 * itself survives a UI change; a BorderBase is used when the UIManager has no border for the
	 * key.
	 */
	private static void installBorder(final JComponent b, final String propName) {
		final Border border = b.getBorder();
		if (border == null || border instanceof UIResource) {
			Border newBorder = UIManager.getBorder(propName);
			if (newBorder == null) {
				newBorder = new BorderBase(null);
			}

			b.setBorder(newBorder);
		}
	}

	/**
	 * One listener per UI instance, so uninstallListeners can remove exactly the listener that
	 * installListeners added.
	 */
	private final HoverCursorListener hoverListener = new HoverCursorListener();

	/**
	 * Minimum and maximum equal the preferred size, so layouts cannot stretch or shrink the
	 * swatch.
	 */
	@Override
	public Dimension getMaximumSize(final JComponent c) {
		return getPreferredSize(c);
	}

	@Override
	public Dimension getMinimumSize(final JComponent c) {
		return getPreferredSize(c);
	}

	@Override
	public Dimension getPreferredSize(final JComponent c) {
		// Scales 16 by the label font size relative to 11: an 11-point font gives 16, a 22-point
		// font gives 32, a 13-point font gives round(18.9) = 19, and 16 is used when there is no
		// label font.
		final int size = UIManager.getFont("Label.font") != null ? Math.round(16 * UIManager.getFont("Label.font").getSize() / 11f)
				: 16;
		return new Dimension(size, size);
	}

	@Override
	protected String getPropertyPrefix() {
		return "ColorIcon.";
	}

	@Override
	protected void installDefaults(final AbstractButton button) {

		// Reloads a reloadable icon before the defaults are installed.
		if (button.getIcon() instanceof Reloadable) {
			((Reloadable) button.getIcon()).reload();
		}

		super.installDefaults(button);
		installBorder(button, getPropertyPrefix() + "border");
	}

	@Override
	protected void installListeners(final AbstractButton button) {
		super.installListeners(button);
		button.addMouseListener(this.hoverListener);
	}

	@Override
	public void paint(final Graphics bGr, final JComponent c) {
		bGr.setColor((Color) ((AbstractButton) c).getAction().getValue("COLOR"));
		// With a scale above 1 the Graphics is scaled down, so the fill is drawn in device pixels:
		// at scale 2 a 16 by 16 button gets a 31 by 31 rectangle with corner arcs of 8.
		final int scale = ScaleUtil.getScale(bGr);
		if (scale != 1) {
			((Graphics2D) bGr).scale(1d / scale, 1d / scale);
		}
		// The fill is skipped only when the button is disabled and its HideColorDisabled client
		// property is Boolean.TRUE.
		if (c.isEnabled() || c.getClientProperty("HideColorDisabled") != Boolean.TRUE) {
			bGr.fillRoundRect(0, 0, c.getSize().width * scale - 1, c.getSize().height * scale - 1, 4 * scale, 4 * scale);
		}
		if (scale != 1) {
			((Graphics2D) bGr).scale(scale, scale);
		}
		if (c.getBorder() != null) {
			// A disabled button gets two antialiased diagonals, inset 3 pixels, in the window
			// border color.
			if (!c.isEnabled()) {
				final Object aa = ((Graphics2D) bGr).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D) bGr).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				bGr.setColor(UIManager.getColor("windowBorderColor"));
				bGr.drawLine(3, 3, c.getSize().width - 4, c.getSize().height - 4);
				bGr.drawLine(c.getSize().width - 4, 3, 3, c.getSize().height - 4);
				((Graphics2D) bGr).setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
			}
			// The border is painted last, over the swatch and the X.
			c.getBorder().paintBorder(c, bGr, 0, 0, c.getSize().width, c.getSize().height);
		}
	}

	@Override
	protected void uninstallListeners(final AbstractButton b) {
		b.removeMouseListener(this.hoverListener);
		super.uninstallListeners(b);
	}
}
