/*
 * Checks CompositeIcon's size and painting, with offset icons, a negative offset and hidden icons.
 * A separate JVM checks painting at UI scale 2, then the circle gradient and the alpha tint filter
 * are tested.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Icons built of other icons, and the alpha tint. */
class CompositeIconTest {
    @Test
    void compositeSpansAndPaintsItsVisibleIconsOnly() {
        Icon red = new CircleIcon(5, Color.RED, Color.RED, Color.RED);
        Icon padded = new PaddedIcon(new CircleIcon(3, Color.GREEN, Color.GREEN, Color.GREEN));
        Icon hidden = new CircleIcon(5, Color.BLUE, Color.BLUE, Color.BLUE);
        CompositeIcon icon = new CompositeIcon(List.of(red, padded, hidden), List.of(0, -4, 50), List.of(0, 2, 50),
                List.of(false, false, true));
        // x from -4 to 10; y from 0 to 2 + the padded height
        assertEquals(14, icon.getIconWidth());
        assertEquals(2 + Dpi.scale(11) + Dpi.scale(11) / 2, icon.getIconHeight());

        BufferedImage img = paint(icon, 100, 100, 0, 0);
        // The offset of -4 moves every icon 4 right, so the red circle spans x 4 to 14 and its
        // centre is at (9, 5).
        assertEquals(Color.RED.getRGB(), img.getRGB(9, 5), "shifted right by the negative offset");
        // The green circle is 6 high and is centred vertically in the padded icon, which starts at
        // y 2.
        assertEquals(Color.GREEN.getRGB(), img.getRGB(3, 2 + (padded.getIconHeight() - 6) / 2 + 3));
        // The hidden icon would span x 54 to 64 and y 50 to 60 after the shift, so its centre (59,
        // 55) stays transparent.
        assertEquals(0, img.getRGB(59, 55), "hidden icon painted");

        ScaledIcon svg = Icons.getIcon("Menu.svg");
        CompositeIcon scaled = new CompositeIcon(List.of(svg), List.of(4), List.of(0), List.of(false));
        // For a scaled icon the offset of 4 is scaled too, by Dpi.scale.
        assertEquals(Dpi.scale(4) + svg.getIconWidth(), scaled.getIconWidth(), "offset grows with the icon");
    }

    /**
     * A 4 by 4 square at a fixed size, so any scaling seen comes from the graphics and not the
     * icon.
     */
    private static Icon square(Color c) {
        return new Icon() {
            public void paintIcon(Component comp, Graphics g, int x, int y) {
                g.setColor(c);
                g.fillRect(x, y, 4, 4);
            }

            public int getIconWidth() {
                return 4;
            }

            public int getIconHeight() {
                return 4;
            }
        };
    }

    /**
     * Scans column by column and returns the leftmost x of an exact colour match, or -1 if there
     * is none.
     */
    private static int firstX(BufferedImage img, Color c) {
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (img.getRGB(x, y) == c.getRGB()) {
                    return x;
                }
            }
        }
        return -1;
    }

    /** Paints a menu's icon and a composite icon at the screen scale; run by {@link #paintAtTheirPositionsAtScale2}. */
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A menu with a green square icon, and a composite with red at offset 0 and blue at
            // -4, painted at (40, 5).
            OrderedMenu menu = new OrderedMenu();
            menu.setIcon(square(Color.GREEN));
            menu.setSize(80, 20);
            CompositeIcon icon = new CompositeIcon(List.of(square(Color.RED), square(Color.BLUE)), List.of(0, -4),
                    List.of(0, 0), List.of(false, false));
            VolatileImage screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                    .getDefaultConfiguration().createCompatibleVolatileImage(80, 20);
            BufferedImage plain = new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB);
            // The same painting goes to a screen-compatible volatile image, which carries the
            // screen's scale, and to a plain image.
            for (Graphics2D g : List.of(screen.createGraphics(), plain.createGraphics())) {
                menu.paint(g);
                icon.paintIcon(null, g, 40, 5);
                g.dispose();
            }
            BufferedImage scaled = screen.getSnapshot();
            // Prints the scale, then green's x on the screen snapshot and in the plain image
            // joined by "=", then blue's and red's x on the snapshot.
            System.out.print(ScaleUtil.getScale(screen.getGraphics()) + " " + firstX(scaled, Color.GREEN) + "="
                    + firstX(plain, Color.GREEN) + " " + firstX(scaled, Color.BLUE) + " " + firstX(scaled, Color.RED));
        });
    }

    @Test
    void paintAtTheirPositionsAtScale2() throws Exception {
        // At scale 2 the menu icon stays where the layout puts it, and the composite's leftmost icon
        // starts at x + 1 (x + scale - 1), the other 2 * 4 further right.
        String out = SystemInfoTest.runJava("-Dsun.java2d.uiScale=2", CompositeIconTest.class);
        // Takes the last output line and splits it on spaces and "=" into scale, the two green
        // positions, blue and red.
        String[] v = out.substring(out.lastIndexOf('\n') + 1).split("[ =]");
        assertEquals("2", v[0], out);
        // The green icon must start at the same x in the scaled snapshot as in the plain image.
        assertEquals(v[2], v[1], "menu icon moved at scale 2");
        assertEquals(List.of("41", "49"), List.of(v[3], v[4]));
    }

    @Test
    void circleGradientRunsFromTopToBottomWhereverPainted() {
        // A circle of size 10 at (5, 30): rows 33 and 47 lie near its top and bottom, so the
        // gradient must follow the painting position.
        BufferedImage img = paint(new CircleIcon(10, Color.RED, Color.BLUE, Color.BLACK), 40, 60, 5, 30);
        Color top = new Color(img.getRGB(15, 33)), bottom = new Color(img.getRGB(15, 47));
        assertTrue(top.getRed() > top.getBlue() && bottom.getBlue() > bottom.getRed(), top + " " + bottom);
    }

    @Test
    void alphaTintReplacesColorAndScalesAlpha() {
        // An opaque red tint on a pixel of alpha 0x40 gives red at alpha 0x40: the colour is
        // replaced and the alpha kept.
        assertEquals(0x40FF0000, tint(new Color(255, 0, 0)).filterRGB(0, 0, 0x4000FF00));
        // A half-transparent tint on an opaque pixel gives alpha 0x7F.
        assertEquals(0x7FFF0000, tint(new Color(255, 0, 0, 128)).filterRGB(0, 0, 0xFF00FF00));
    }

    private static AlphaTintFilter tint(Color c) {
        return new AlphaTintFilter() {
            public Color tintColor() {
                return c;
            }
        };
    }

    /**
     * Uses a transparent ARGB image, so any pixel the icon leaves untouched reads 0.
     */
    private static BufferedImage paint(Icon icon, int w, int h, int x, int y) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        icon.paintIcon(null, g, x, y);
        g.dispose();
        return img;
    }
}
