package app.data;

import java.awt.Insets;
import java.awt.Rectangle;

/**
 * What the AWT tells about one screen device: its id string, its bounds, its insets
 * (task bars and docks) and its HiDPI scale. Filled by {@link ScreenInitializer}.
 */
public record ScreenInfo(String id, Rectangle bounds, Insets insets, int scale) {
}
