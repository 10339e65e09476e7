package app.data;

import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;

import javax.swing.JPanel;

/**
 * animates the vertical split between two images
 */
public class ImageSplitPanel extends JPanel {
	Image leftImage, rightImage;
	JPanel placeholder;
	/**
	 * fraction of the image width at which the images are split;
	 * -1 paints the children normally
	 */
	float		split		= -1;
	private SplitSide	side;

	public ImageSplitPanel() {
		super(new GridBagLayout());
		setOpaque(false);
	}

	/**
	 * Slides from the left image to the right one over 300 ms, from the given side, then shows
	 * the placeholder in place of the children.
	 */
	public void startSplit(Image left, Image right, SplitSide splitSide, JPanel placeholderPanel) {
		this.leftImage = left;
		this.rightImage = right;
		this.side = splitSide;
		this.placeholder = placeholderPanel;
		this.split = 0;
		SplitPanelTransition transition = new SplitPanelTransition();
		transition.panel = this;
		transition.start(300, false);
	}

	@Override
	public void paint(Graphics g) {
		// Paints the children normally when either image is missing or split is -1.
		if (this.leftImage == null || this.rightImage == null || NumberUtil.nearlyEquals(this.split, -1)) {
			super.paint(g);
		} else {
			// For example, width 300 and split 0.5 give a splitX of 150.
			int splitX = (int)(this.leftImage.getWidth(null) * this.split);
			splitX = Math.min(Math.max(1, splitX), this.leftImage.getWidth(null));	// clamp so image stays visible
			// With RIGHT, the left image's part past splitX is drawn at 0 and the right image
			// follows it. Otherwise the right image's last splitX columns come first.
			if (this.side == SplitSide.RIGHT) {
				// Both images must be BufferedImages. A subimage that leaves the raster, such as
				// one taller than the image, throws and that frame is skipped.
				try {
					g.drawImage(((BufferedImage)this.leftImage).getSubimage(splitX, 0, this.leftImage.getWidth(null) - splitX, getHeight()), 0, 0, this);
					g.drawImage(this.rightImage, this.leftImage.getWidth(null) - splitX, 0, this);
				} catch(RasterFormatException ignore) {}
			} else {
				try {
					g.drawImage(((BufferedImage)this.rightImage).getSubimage(this.leftImage.getWidth(null) - splitX, 0, splitX, getHeight()), 0, 0, this);
					g.drawImage(this.leftImage, splitX, 0, this);
				} catch(RasterFormatException ignore) {}
			}
		}
	}
}
