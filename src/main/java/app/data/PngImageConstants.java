package app.data;

/**
 * Constants for PNG images.
 */
public class PngImageConstants {
  /**
   * Format name used with {@code IIOMetadata} for PNG files.
   */
  private static String pngFormatName = "javax_imageio_png_1.0";
}
