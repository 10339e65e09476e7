package app.data;

import java.awt.Component;
import java.awt.Point;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JPopupMenu.Separator;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * A menu component with ordered sub-elements.
 */
public class OrderedMenu
extends JMenu {
  /**
   * The code relies on this set iterating in ascending index order and refusing a second entry
   * with the same index.
   */
  private Set<MenuEntry> items = new TreeSet<MenuEntry>();
  private ShortcutRegistry shortcutRegistry;
  
  @Override
  public JMenuItem add(Action action) {
    // Registers the action's "Shortcut" value only when a registry has been set.
    if (shortcutRegistry != null && action.getValue("Shortcut") instanceof Shortcut) {
      shortcutRegistry.register(((Shortcut) action.getValue("Shortcut")));
    }
    return super.add(action);
  }
  
  /**
   * Creates a new menu item attached to the specified <code>Action</code> object and adds it at
   * the specified index.
   * 
   * @param action the <code>Action</code> for the menu item to be added
   * @param index the index of the menu item
   * @return the new menu item
   */
  public JMenuItem addItemAt(Action action, int index) {
    // The item may land at a later index if the requested one is taken.
    return (JMenuItem) add(new JMenuItem(action), index);
  }
  
  /**
   * Appends the specified component after the last entry of this menu.
   * 
   * @param comp the component to be added
   * @return the component argument
   */
  @Override
  public Component add(Component comp) {
    // Off the event dispatch thread the call is re-posted to it, and the component is returned
    // before it has actually been added.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> add(comp));
      return comp;
    }
    // An empty menu starts at index 0. Otherwise the entry goes one past the last entry's index; a
    // last index of 7 gives 8.
    if (items.size() == 0) {
      return add(comp, 0);
    }
    MenuEntry[] menuItems = items.toArray(new MenuEntry[0]);
    return add(comp, menuItems[menuItems.length - 1].index + 1);
  }
  
  /**
   * Adds the specified component at the specified index, or at the next free index after it.
   * 
   * @param comp the component to be added
   * @param index the index of the component
   * @return the component argument
   */
  @Override
  public Component add(Component comp, int index) {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> add(comp, index));
      return comp;
    }
    // Nested ordered menus share this menu's shortcut registry.
    if (comp instanceof OrderedMenu) {
      ((OrderedMenu) comp).setShortcutRegistry(shortcutRegistry);
    }
    if (shortcutRegistry != null && comp instanceof AbstractButton
      && ((AbstractButton) comp).getAction() != null && ((AbstractButton) comp).getAction()
      .getValue("Shortcut") instanceof Shortcut) {
      shortcutRegistry.register(
        ((Shortcut) (((AbstractButton) comp).getAction().getValue("Shortcut"))));
    }
    
    // Probe upward until the set accepts the entry. With indexes 0, 1 and 3 taken, a request for 1
    // lands at 2.
    int i = index;
    while (!items.add(new MenuEntry(comp, i))) {
      i++;
    }
    // Swing children are rebuilt from items, so their order follows entry indexes rather than
    // insertion order.
    super.removeAll();
    for (MenuEntry item : items.toArray(new MenuEntry[0])) {
      super.add(item.component);
    }
    
    SwingUtilities.updateComponentTreeUI(this);
    
    return comp;
  }
  
  /**
   * Adds the specified menu item at index 0, or at the next free index after it.
   * 
   * @param menuItem the menu item to be added
   * @return the menu item argument
   */
  @Override
  public JMenuItem add(JMenuItem menuItem) {
    // Plain adds always request index 0, so they fill the lowest free index.
    return (JMenuItem) add(menuItem, 0);
  }
  
  @Override
  public void addSeparator() {
    // Separators follow the same rule and take the lowest free index from 0.
    addSeparatorAt(0);
  }
  
  @Override
  public void insertSeparator(int index) {
    addSeparatorAt(index);
  }
  
  @Override
  public JMenuItem insert(Action action, int index) {
    return addItemAt(action, index);
  }
  
  @Override
  public JMenuItem insert(JMenuItem menuItem, int index) {
    return (JMenuItem) add(menuItem, index);
  }
  
  /**
   * Inserts a separator at the specified position.
   * 
   * @param index an integer specifying the position at which to insert the menu separator
   * @return added component
   */
  public Component addSeparatorAt(int index) {
    return add(new Separator(), index);
  }
  
  @Override
  public void doClick(int pressTime) {
    // Opens this menu by selecting the whole path to it, instead of simulating a button press.
    MenuSelectionManager.defaultManager().setSelectedPath(pathTo(this));
  }
  
  /**
   * Returns an array of menu elements which form the path from the menu bar to the given menu.
   * 
   * @param menu the menu
   * @return element path
   */
  private MenuElement[] pathTo(JMenu menu) {
    // Walks upward from this menu's popup, prepending each level, so the path runs from menu bar
    // to popup. It stops at the first component that is neither popup nor menu, and includes it
    // only if it is a menu bar.
    Vector<MenuElement> elements = new Vector<MenuElement>();
    Component parent = menu.getPopupMenu();
    while (true) {
      if (parent instanceof JPopupMenu) {
        JPopupMenu popupMenu = (JPopupMenu) parent;
        elements.insertElementAt(popupMenu, 0);
        parent = popupMenu.getInvoker();
      } else if (parent instanceof JMenu) {
        JMenu parentMenu = (JMenu) parent;
        elements.insertElementAt(parentMenu, 0);
        parent = parentMenu.getParent();
      } else {
        break;
      }
    }
    if (parent instanceof JMenuBar) {
      elements.insertElementAt((MenuElement) parent, 0);
    }
    MenuElement[] result = new MenuElement[elements.size()];
    elements.copyInto(result);
    return result;
  }
  
  /**
   * Shifts the popup menu origin up by one pixel.
   */
  @Override
  protected Point getPopupMenuOrigin() {
    Point p = super.getPopupMenuOrigin();
    // Lifts the popup one pixel above the position the superclass computes.
    p.y--;
    return p;
  }
  
  /**
   * Removes the first menu item which matches the specified <code>Action</code> object.
   * 
   * @param action The action object to remove
   * @return The index of the menu item which was removed, or -1
   */
  public int removeAction(Action action) {
    // Off the event dispatch thread this returns -1 at once, not the removed index.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> removeAction(action));
      return -1;
    }
    for (MenuEntry entry : items) {
      if (entry.component instanceof AbstractButton
        && action.equals(((AbstractButton) entry.component).getAction())) {
        // Returns straight after changing items, so iteration does not continue over the modified
        // set.
        remove(entry.component);
        items.remove(entry);
        if (shortcutRegistry != null && ((AbstractButton) entry.component).getAction() != null
          && ((AbstractButton) entry.component).getAction().getValue(
            "Shortcut") instanceof Shortcut) {
          shortcutRegistry.unregister(
            ((Shortcut) ((AbstractButton) entry.component).getAction().getValue(
              "Shortcut")));
        }
        // This is the entry's ordering index, not its position among the children.
        return entry.index;
      }
    }
    return -1;
  }
  
  @Override
  public void remove(Component component) {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> remove(component));
      return;
    }
    // Matches by identity; only the first entry holding this exact component is dropped.
    for (MenuEntry entry : items) {
      if (entry.component == component) {
        items.remove(entry);
        break;
      }
    }
    super.remove(component);
  }
  
  @Override
  public void remove(JMenuItem item) {
    // Removal goes by action, so the first item with an equal action is removed, not necessarily
    // this item. An item without an action is removed as it is.
    if (item.getAction() == null) {
      remove((Component) item);
      return;
    }
    removeAction(item.getAction());
  }
  
  /**
   * Removes all menu items from this menu.
   */
  @Override
  public void removeAll() {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(this::removeAll);
      return;
    }
    // Nested ordered menus clear themselves recursively. Shortcuts of direct buttons are
    // unregistered here.
    for (MenuEntry entry : items) {
      if (entry.component instanceof OrderedMenu) {
        ((OrderedMenu) entry.component).removeAll();
      } else if (entry.component instanceof AbstractButton) {
        if (((AbstractButton) entry.component).getAction() != null
          && ((AbstractButton) entry.component).getAction().getValue(
            "Shortcut") instanceof Shortcut) {
          if (shortcutRegistry != null) {
            shortcutRegistry.unregister(
              ((Shortcut) ((AbstractButton) entry.component).getAction().getValue(
                "Shortcut")));
          }
        }
      }
    }
    items.clear();
    super.removeAll();
  }
  
  public void setShortcutRegistry(ShortcutRegistry shortcutRegistry) {
    this.shortcutRegistry = shortcutRegistry;
  }
  
  @Override
  public void updateUI() {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(this::updateUI);
      return;
    }
    if (getIcon() instanceof Reloadable) {
      ((Reloadable) getIcon()).reload();
    }
    // JMenu's constructor calls updateUI before subclass fields are assigned, so items may still
    // be null.
    if (items != null) {
      for (MenuEntry entry : items) {
        if (entry.component instanceof AbstractButton
          && ((AbstractButton) entry.component).getAction() != null
          && ((AbstractButton) entry.component).getAction().getValue(
            Action.SMALL_ICON) instanceof Reloadable) {
          ((Reloadable) ((AbstractButton) entry.component).getAction().getValue(
            Action.SMALL_ICON)).reload();
        }
      }
    }
    // The look-and-feel UI is installed first, then replaced, so the custom UI survives
    // look-and-feel changes.
    super.updateUI();
    setUI(new OrderedMenuUI(this));
  }
  
}
