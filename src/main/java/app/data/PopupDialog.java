/*
 * Undecorated popup dialog of fixed size that appears at a given point. When it has no owner, show
 * records the window of the component it is shown from, and getParent reports that window while it
 * is still reachable. Weak references keep the dialog from holding that window or the content
 * button in memory. Each show packs the dialog and then caps its height at two thirds of the
 * usable screen height.
 */
package app.data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.lang.ref.WeakReference;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PopupDialog extends JDialog implements PopupWindow {

  //~--- fields ---------------------------------------------------------------

  private WeakReference<IconButton> content;
  private WeakReference<Window>     ownerWindow;
  private boolean                   hasExplicitOwner;

  //~--- constructors ---------------------------------------------------------

  public PopupDialog() {
    this(null);
  }

  public PopupDialog(Window owner) {
    super(owner);
    // Fixed at construction: an explicit owner always wins over the window recorded in show.
    hasExplicitOwner = (owner != null);
    setResizable(false);
    setType(Type.POPUP);
    getRootPane().putClientProperty("TITLEPANE_ENABLED", false);
    setContentPane(WindowUtils.createTransparentPanel());
  }

  //~--- methods --------------------------------------------------------------

  @Override
  public Container getParent() {
    if (hasExplicitOwner) {
      return super.getParent();
    } else {
      return ((ownerWindow != null) && (ownerWindow.get() != null))
             ? ownerWindow.get()
             : super.getParent();
    }
  }

  @Override
  public void show(Component component, int x, int y) {
    if (!hasExplicitOwner) {
      // Refreshed on every show, so the parent follows the component the popup was last shown
      // from.
      ownerWindow = new WeakReference<>(SwingUtilities.getWindowAncestor(component));
    }

    setLocation(x, y);
    pack();
    // Runs after pack, so only an overly tall dialog shrinks: a preferred height of 900 on a
    // usable height of 1080 gives min(900, 720) = 720.
    limitSizeToScreen();
    setVisible(true);
  }

  protected void limitSizeToScreen() {
    try {
      if (getGraphicsConfiguration() != null) {
        setSize(
            new Dimension(getPreferredSize().width,
                          Math.min(getPreferredSize().height,
                                   SystemInfo.getUsableBounds(getGraphicsConfiguration()).height * 2 / 3)));
      }
    } catch (Exception e) {}
  }

  /**
   * The panel that holds the popup's components: the content pane set at construction.
   */
  public JPanel getContentPanel() {
    return (JPanel) getContentPane();
  }

  /**
   * The content panel, so that emptying the container leaves the dialog's root pane alone.
   */
  @Override
  public Container asContainer() {
    return getContentPanel();
  }

  @Override
  public void setContent(IconButton button) {
    content = new WeakReference<>(button);
  }
}
