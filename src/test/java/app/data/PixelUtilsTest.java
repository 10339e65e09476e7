/*
 * Checks that PixelUtils writes and reads a rectangular block as one int per pixel in row order,
 * for an int-packed image and a byte-backed one, and that it refuses arrays shorter than width
 * times height.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** Blocks of pixels read and written as ints. */
class PixelUtilsTest {
    /**
     * Six ints, one per pixel of the 3 by 2 block used below.
     */
    private static final int[] BLOCK = {0x80112233, 0xFF445566, 0x00000000, 0x7F778899, 0xFFAABBCC, 0x01DDEEFF};

    @Test
    void roundTripsBlocksOfIntPackedAndOtherImages() {
        for (int type : new int[] {BufferedImage.TYPE_INT_ARGB, BufferedImage.TYPE_4BYTE_ABGR}) {
            BufferedImage image = new BufferedImage(5, 4, type);
            PixelUtils.setPixels(image, 1, 1, 3, 2, BLOCK);
            assertArrayEquals(BLOCK, PixelUtils.getPixels(image, 1, 1, 3, 2, null), "type " + type);
            // Row-major with width 3, index 4 is row 1, column 1 of the block; the block starts at
            // (1,1), so that is pixel (2,2).
            assertEquals(BLOCK[4], image.getRGB(2, 2));
        }
        // An int RGB image is read as stored: no alpha is added.
        BufferedImage rgb = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        PixelUtils.setPixels(rgb, 0, 0, 2, 1, new int[] {0x112233, 0x445566});
        assertArrayEquals(new int[] {0x112233, 0x445566}, PixelUtils.getPixels(rgb, 0, 0, 2, 1, new int[2]));
        assertEquals(0xFF445566, rgb.getRGB(1, 0));
    }

    @Test
    void refusesArraysShorterThanTheBlock() {
        BufferedImage image = new BufferedImage(5, 4, BufferedImage.TYPE_INT_ARGB);
        // A 3 by 2 block needs six ints; five is refused when reading and when writing.
        assertThrows(IllegalArgumentException.class, () -> PixelUtils.getPixels(image, 0, 0, 3, 2, new int[5]));
        assertThrows(IllegalArgumentException.class, () -> PixelUtils.setPixels(image, 0, 0, 3, 2, new int[5]));
        // A zero-width block needs no room, and the array returned has length 0 rather than being
        // the five-element one passed in.
        assertEquals(0, PixelUtils.getPixels(image, 0, 0, 0, 2, new int[5]).length);
    }
}
