/*
 * Collapsing panel that never collapses and is not start aligned, and whose "more" panel is a
 * single menu-icon button built on first use. The components list and the button's popup both hold
 * content, and removeAll clears both.
 */
package app.data;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Panel that shows a menu button whose popup holds the panel's components.
 */
public class MenuBarPanel extends CollapsingPanel {

  //~--- fields ---------------------------------------------------------------

  private IconButton moreButton;

  //~--- methods --------------------------------------------------------------

  @Override
  protected boolean isCollapsible() {
    return false;
  }

  @Override
  protected JComponent getMorePanel() {
    return getMoreButton();
  }

  @Override
  protected IconButton getMoreButton() {
    if (moreButton == null) {
      moreButton = new MenuBarContent(this, Icons.getInstance().getIcon("Menu.svg"));
    }

    return moreButton;
  }

  @Override
  public void removeAll() {
    // Clears the superclass children, the components list and the popup's contents, then re-adds
    // the button, so the panel is never left without it.
    super.removeAll();
    components.clear();
    getMoreButton().getPopup().asContainer().removeAll();
    add(getMorePanel());
  }

  @Override
  public boolean isStartAligned() {
    return false;
  }

  @Override
  public Dimension getMinimumSize() {
    // Once there are components, only the button has to fit, so its preferred size is the minimum.
    if (components.isEmpty()) {
      return super.getMinimumSize();
    }

    return getMoreButton().getPreferredSize();
  }
}
