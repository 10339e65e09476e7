package app.data;

import java.awt.Component;

//~--- classes ----------------------------------------------------------------

public class MenuBarContent extends IconButton {

  //~--- fields ---------------------------------------------------------------

  final MenuBarPanel owner;

  //~--- constructors ---------------------------------------------------------

  public MenuBarContent(MenuBarPanel parent, ScaledIcon icon) {
    super(icon);
    // The panel whose components this button's popup holds.
    this.owner = parent;
  }

  //~--- methods --------------------------------------------------------------

  /**
   * Remove the component at the specified index.
   *
   * @param i the index
   */
  @Override public void remove(int i) {
    // Both remove overrides only pass the call on to the superclass.
    super.remove(i);
  }

  @Override public void remove(Component c) {
    super.remove(c);
  }
}
