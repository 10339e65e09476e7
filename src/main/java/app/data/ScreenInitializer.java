package app.data;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Fills {@link SystemInfo#screenBounds} and {@link SystemInfo#screenInfos} for each given
 * device. SystemInfo posts it to the event dispatch thread.
 */
public class ScreenInitializer implements Runnable {
    private final GraphicsDevice[] devices;

    public ScreenInitializer(GraphicsDevice[] devices) {
        this.devices = devices;
    }

    @Override
    public void run() {
        for (int i = 0; i < devices.length; i++) {
            GraphicsConfiguration gc = devices[i].getDefaultConfiguration();
            Rectangle bounds = gc.getBounds();
            SystemInfo.screenBounds[i] = bounds;
            SystemInfo.screenInfos[i] = new ScreenInfo(devices[i].getIDstring(), new Rectangle(bounds),
                    Toolkit.getDefaultToolkit().getScreenInsets(gc), ScaleUtil.getScale(devices[i]));
        }
    }
}
