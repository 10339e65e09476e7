/*
 * Mouse adapter base whose only state is a drag anchor point, initially null.
 */
package app.data;

import java.awt.Point;
import java.awt.event.MouseAdapter;

public abstract class AbstractMouseDragger extends MouseAdapter {
    private Point anchor = null;
}
