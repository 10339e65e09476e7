package app.data;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public abstract class AlphaTintFilter extends RGBImageFilter {
	public AlphaTintFilter() {
	}

	/**
	 * This method is used for processing a single pixel from the indexed model and returns a single pixel in the default RGB color model.
	 * 
	 * @param x
	 *            the x coordinate of the pixel
	 * @param y
	 *            the y coordinate of the pixel
	 * @param rgb
	 *            the color value, in the default RGB color model, of the pixel
	 * @return the new color value, in the default RGB color model, of the pixel
	 */
	@Override
	public int filterRGB(final int x, final int y, final int rgb) {
		// tintColor() is called again for every pixel.
		final int tintRGB = tintColor().getRGB();
		final int tintAlpha = tintRGB & 0xFF000000;

		// The tint always supplies RGB. An opaque tint keeps the pixel's alpha; otherwise alpha
		// scales, e.g. tint 128, pixel 255 gives 127.
		return tintAlpha == 0xFF000000 ? rgb & 0xFF000000 | tintRGB & 0xFFFFFF
				: (int) ((tintAlpha >>> 24) * (((rgb >> 24) + 256) % 256) / 256f) << 24 & 0xFF000000 | tintRGB & 0xFFFFFF;
	}

	public abstract Color tintColor();
}
