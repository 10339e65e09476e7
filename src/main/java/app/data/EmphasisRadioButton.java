package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Radio button drawn in a bold font, enlarged by sizeDelta, while selected. Its sizes cover both
 * fonts, so selecting it never changes layout.
 */
public class EmphasisRadioButton extends JRadioButton {
	private Insets	insets								= null;

	//UIManager key of the foreground color; ignored when null
	private String	uiColorKey							= null;
	private Color	selectedColor;
	private Font	emphasisFont;
	private int		sizeDelta;
	/**
	 * True during size measuring. It makes getFont return the component's own font even when the
	 * button is selected; fontOverride makes it return the emphasis font.
	 */
	private boolean	measuring;
	private boolean	fontOverride						= false;

	public EmphasisRadioButton() {
		// The superclass constructor runs updateUI before this class's fields are initialized.
		// Running it again applies sizeDelta and uiColorKey.
		updateUI();
	}

	@Override
	public Font getFont() {
		if (this.fontOverride || (isSelected() && !this.measuring))
			return this.emphasisFont;
		return super.getFont();
	}

	@Override
	public Color getForeground() {
		if (isSelected() && this.selectedColor != null)
			return this.selectedColor;
		return super.getForeground();
	}

	/**
	 * Measures with both the emphasis font and the current font and returns the
	 * larger size, so the size does not change on selection.
	 */
	@Override
	public Dimension getMaximumSize() {
		// fontOverride makes getFont give the emphasis font and measuring the plain font. So
		// emphasisSize is taken with the emphasis font and plainSize with the plain font, and no font is
		// set, so measuring fires no font change and queues no new layout.
		this.fontOverride = true;
		Dimension	emphasisSize	= super.getMaximumSize();
		this.fontOverride = false;
		this.measuring = true;
		Dimension	plainSize	= super.getMaximumSize();
		this.measuring = false;
		return new Dimension(Math.max(emphasisSize.width, plainSize.width), Math.max(emphasisSize.height, plainSize.height));
	}

	@Override
	public Dimension getMinimumSize() {
		this.fontOverride = true;
		Dimension	emphasisSize	= super.getMinimumSize();
		this.fontOverride = false;
		this.measuring = true;
		Dimension	plainSize	= super.getMinimumSize();
		this.measuring = false;
		// Left and right insets are added to the wider result, e.g. widths 80 and 72 with insets 2
		// and 2 give 84.
		return new Dimension(Math.max(emphasisSize.width, plainSize.width) + getInsets().left + getInsets().right,
				Math.max(emphasisSize.height, plainSize.height));
	}

	@Override
	public Dimension getPreferredSize() {
		this.fontOverride = true;
		Dimension	emphasisSize	= super.getPreferredSize();
		this.fontOverride = false;
		this.measuring = true;
		Dimension	plainSize	= super.getPreferredSize();
		this.measuring = false;
		return new Dimension(Math.max(emphasisSize.width, plainSize.width) + getInsets().left + getInsets().right,
				Math.max(emphasisSize.height, plainSize.height));
	}

	/**
	 * Also derives the bold emphasis font, enlarged by sizeDelta.
	 */
	@Override
	public void setFont(Font font) {
		if (font == null)
			this.emphasisFont = null;
		else
			emphasisFont = font.deriveFont(font.isItalic() ? Font.ITALIC + Font.BOLD : Font.BOLD, font.getSize() + sizeDelta);
		super.setFont(font);
	}

	@Override
	public void updateUI() {
		// Clearing the font lets updateUI install the look-and-feel font, from which the emphasis
		// font is derived again.
		this.setFont(null);
		super.updateUI();
		this.setFont(super.getFont());
		// reapply the foreground from the UI key, if set
		if (this.uiColorKey != null)
			setForeground(UIManager.getColor(this.uiColorKey));
	}

	/**
	 * Returns the margin instead when fixed insets are set.
	 */
	@Override
	public Insets getInsets() {
		// While insets is set, the margin is reported as the insets and the ins argument is
		// ignored.
		if (this.insets != null)
			return getMargin();
		else
			return super.getInsets();
	}

	@Override
	public Insets getInsets(Insets ins) {
		if (this.insets != null)
			return getMargin();
		else
			return super.getInsets(ins);
	}

	/**
	 * Fixed insets, when set, take the place of the given margin.
	 */
	@Override
	public void setMargin(Insets m) {
		if (this.insets != null)
			super.setMargin(this.insets);
		else
			super.setMargin(m);
	}

}
