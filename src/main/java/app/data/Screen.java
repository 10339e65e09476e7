package app.data;

import java.util.Locale;

/**
 * A physical screen as read from its EDID block: name, diagonal in inches, resolution and
 * pixel pitch (millimetres per pixel, {@code 10 * cm / pixels}).
 */
public class Screen {
    private final String name;
    private final double inches;
    private final int width;
    private final int height;
    private final double pitch;

    public Screen(String name, double inches, int width, int height, double pitch) {
        this.name = name;
        this.inches = inches;
        this.width = width;
        this.height = height;
        this.pitch = pitch;
    }

    public String getName() {
        return name;
    }

    public double getInches() {
        return inches;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Dots per inch from the pixel pitch: 25.4 mm per inch divided by the mm per pixel. */
    public int getDpi() {
        return (int) Math.round(25.4 / pitch);
    }

    /** The resolution label without its "p": the height in pixels, e.g. "1080". */
    public String getResolutionLabel() {
        return String.valueOf(height);
    }

    @Override
    public String toString() {
        return name + " - " + String.format(Locale.ROOT, "%.1f", inches) + "\" " + width + "x" + height
                + " (" + getDpi() + " DPI)";
    }
}
