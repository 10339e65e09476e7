/*
 * Popup contract: show at a point and take an IconButton as content; by default the popup is its
 * own container, can close, and does nothing when hidden.
 */
package app.data;

import java.awt.Component;
import java.awt.Container;

public interface Popup2 {

  public void show(Component parent, int x, int y);

  public default Container asContainer() {
    return (Container) this;
  }

  public default void onHide() {}

  public void setContent(IconButton button);

  public default boolean canClose() {
    return true;
  }
}
