/*
 * Action that holds a color as its "COLOR" value and lets the user change it in a modal color
 * chooser dialog. The chooser and dialog are built on first use and reused for later clicks.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class ColorChooserAction extends ActionBase {
	/**
	 * Set by the dialog's OK listener and cleared to null by its cancel listener; read once the
	 * modal dialog has closed.
	 */
	private Color selectedColor;
	private final boolean keepAlpha;
	/**
	 * Built on the first actionPerformed call and reused afterwards, together with the dialog.
	 */
	private JColorChooser chooser;
	private JDialog dialog;

	public ColorChooserAction() {
		this(Color.black);
	}

	public ColorChooserAction(final Color initColor) {
		this(initColor, false);
	}

	public ColorChooserAction(final Color initColor, final boolean _keepAlpha) {
		super();
		setColor(initColor);
		this.keepAlpha = _keepAlpha;
	}

	@Override
	public void actionPerformed(final ActionEvent ev) {
		if (this.chooser == null) {
			this.chooser = new JColorChooser(Color.black);
			this.dialog = JColorChooser.createDialog(null, //
					Messages.getString("texts.commons", "colors.colorselectiontitle"), //$NON-NLS-1$ //$NON-NLS-2$
					true, this.chooser, evf -> {
						ColorChooserAction.this.selectedColor = ColorChooserAction.this.chooser.getColor();
						// Without keepAlpha, a translucent pick is made opaque: (10, 20, 30, 128)
						// becomes (10, 20, 30, 255).
						if (!ColorChooserAction.this.keepAlpha && ColorChooserAction.this.selectedColor.getAlpha() < 255) {
							ColorChooserAction.this.selectedColor = new Color(ColorChooserAction.this.selectedColor.getRed(),
									ColorChooserAction.this.selectedColor.getGreen(), ColorChooserAction.this.selectedColor.getBlue());
						}
					}, evf -> ColorChooserAction.this.selectedColor = null);
			// Puts the current color into the UIManager as the default recent swatch and then
			// refreshes the dialog's UI; this happens only when the dialog is first created.
			UIManager.put("ColorChooser.swatchesDefaultRecentColor", getColor());
			SwingUtilities.updateComponentTreeUI(this.dialog);
		}
		this.dialog.setLocationRelativeTo((Component) ev.getSource());
		this.chooser.setColor(getColor());
		this.dialog.setAlwaysOnTop(true);
		// The dialog is modal, so this call blocks until it closes; only after that is
		// selectedColor checked.
		this.dialog.setVisible(true);

		if (this.selectedColor != null) {
			setColor(this.selectedColor);
		}

	}

	/**
	 * The "COLOR" value is the same key that ColorButtonUI reads to paint its swatch.
	 */
	public Color getColor() {
		return (Color) getValue("COLOR");
	}

	public void setColor(final Color c) {
		putValue("COLOR", c);

	}
}
