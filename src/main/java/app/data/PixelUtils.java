/*
 * Pixels are read and written row by row with a scanline stride of w. Int RGB and ARGB images go
 * straight through the raster; other types use getRGB and setRGB, which convert to and from
 * default ARGB.
 */
package app.data;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Static helpers to read and write blocks of packed int pixels from and to
 * a BufferedImage, using the raster directly for int RGB/ARGB images.
 */
public class PixelUtils {
    private PixelUtils() {} // don't let this be instantiable

    public static int[] getPixels(BufferedImage image, int x, int y, int w, int h, int[] rgbArray) {
        // An empty area returns a new empty array and ignores any caller buffer.
        if (w == 0 || h == 0) {
            return new int[0];
        }
        // A null buffer is allocated as w*h; a shorter one is rejected, and a longer one is filled
        // from index 0.
        if (rgbArray == null) {
            rgbArray = new int[w*h];
        } else if (rgbArray.length < w*h) {
            throw new IllegalArgumentException(
                "pixels array must have a length >= w*h");
        }

        int imageType = image.getType();
        if (imageType == BufferedImage.TYPE_INT_ARGB ||
            imageType == BufferedImage.TYPE_INT_RGB)
        {
            Raster raster = image.getRaster();
            // For these types one data element is one packed int, so the raster fills rgbArray
            // directly without colour-model conversion.
            return (int[])raster.getDataElements(x, y, w, h, rgbArray);
        }

        return image.getRGB(x, y, w, h, rgbArray, 0, w);
    }

    public static void setPixels(BufferedImage image, int x, int y, int w, int h, int[] pixels) {
        // Null pixels or an empty area writes nothing.
        if (pixels == null || w == 0 || h == 0) {
            return;
        } else if (pixels.length < w*h) {
            throw new IllegalArgumentException(
                "pixels array must have a length >= w*h");
        }

        int imageType = image.getType();
        if (imageType == BufferedImage.TYPE_INT_ARGB ||
            imageType == BufferedImage.TYPE_INT_RGB)
        {
            WritableRaster raster = image.getRaster();
            raster.setDataElements(x, y, w, h, pixels);
        } else {
            image.setRGB(x, y, w, h, pixels, 0, w);
        }
    }
}
