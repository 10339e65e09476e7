package app.data;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

//~--- classes ----------------------------------------------------------------

/**
 * A panel that forwards layout and children to a child panel.
 */
public class DelegatingPanel extends BasePanel {

  //~--- fields ---------------------------------------------------------------

  private JPanel panel;

  //~--- methods --------------------------------------------------------------

  /**
   * Sets the layout of the child panel.
   *
   * @param mgr layout for the child
   */
  @Override
  public void setLayout(LayoutManager mgr) {
    // Layout and every add and remove variant go to the inner panel, so none of these calls
    // changes this panel's own children.
    getPanel().setLayout(mgr);
  }

  @Override
  public void add(Component component, Object o) {
    getPanel().add(component, o);
  }

  @Override
  public void removeAll() {
    getPanel().removeAll();
  }

  @Override
  public void remove(int i) {
    getPanel().remove(i);
  }

  @Override
  public void remove(Component component) {
    getPanel().remove(component);
  }

  @Override
  public Component add(Component component) {
    return getPanel().add(component);
  }

  @Override
  public Component add(Component component, int i) {
    return getPanel().add(component, i);
  }

  @Override
  public Component add(String s, Component component) {
    return getPanel().add(s, component);
  }

  /**
   * Lazy-inits the panel.
   *
   * @return a JPanel
   */
  public JPanel getPanel() {
    // Built lazily, so a call still finds a panel even when it comes from a superclass
    // constructor, before this class's fields are set. It fills this panel.
    if (panel == null) {
      panel = WindowUtils.createTransparentPanel();
      super.setLayout(new BorderLayout());
      super.add(panel, BorderLayout.CENTER);
    }

    return panel;
  }
}
