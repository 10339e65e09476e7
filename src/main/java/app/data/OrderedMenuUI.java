/*
 * Sizes menu items from their font and icon, and paints them through AcceleratorLayoutHelper so
 * that accelerators show as Shortcut text. paintMenuItem saves the graphics font and color, insets
 * the item bounds, lays out the item and nudges the text, accelerator and arrow rectangles. It
 * then paints the background, check icon, icon, label, accelerator and arrow, and restores the
 * font and color. paint fills the item with tutorialGlassColor while a tutorial is active, unless
 * the item is rendered for the tutorial or sits in a TutorialContainer.
 */
package app.data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuUI;

import sun.swing.MenuItemLayoutHelper;

class OrderedMenuUI
extends BasicMenuUI {
  final OrderedMenu menu;
  
  OrderedMenuUI(OrderedMenu menu) {
    this.menu = menu;
  }
  
  @Override
  protected Dimension getPreferredMenuItemSize(JComponent a, Icon checkIcon, Icon arrowIcon,
    int defaultTextIconGap) {
    Dimension size =
      super.getPreferredMenuItemSize(a, checkIcon, arrowIcon, defaultTextIconGap);
    // The height comes from the font: 11pt gives round(16.0) = 16 and 13pt gives round(18.9) = 19.
    // A taller icon wins, and then 6 pixels are added, so 11pt with no icon gives 22.
    int sz = Math.round(a.getFont().getSize2D() * 16f / 11f);
    size.height = sz;
    final Icon icon = menuItem.getIcon();
    if (icon != null) {
      sz = Math.max(sz, icon.getIconHeight());
      size.height = sz;
    }
    size.height += 6;
    return size;
  }
  
  @Override
  protected void installComponents(JMenuItem menuItem) {
    if (menuItem.getIcon() instanceof Reloadable) {
      ((Reloadable) menuItem.getIcon()).reload();
    }
    super.installComponents(menuItem);
  }
  
  @Override
  public void installUI(JComponent c) {
    super.installUI(c);
    // Non-opaque, so whatever lies behind the item shows through where nothing is painted.
    menuItem.setOpaque(false);
  }
  
  @Override
  public void paint(Graphics g, JComponent c) {
    WindowUtils.applyDesktopHints(g);
    super.paint(g, c);
    // The overlay is painted after the normal item, so it lies over its text and icons.
    if (UiSettings.tutorialActive && c.getClientProperty("TUTORIAL_RENDERING") != Boolean.TRUE
      && !(c.getParent() instanceof TutorialContainer)) {
      g.setColor(UIManager.getColor("tutorialGlassColor"));
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
  }
  
  /**
   * Draws the background and the text of the specified menu item.
   */
  @Override
  protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon,
    Color background, Color foreground, int defaultTextIconGap) {
    // Save original graphics font and color
    Font holdf = g.getFont();
    Color holdc = g.getColor();
    
    JMenuItem mi = (JMenuItem) c;
    g.setFont(mi.getFont());
    
    Rectangle viewRect = new Rectangle(0, 0, mi.getWidth(), mi.getHeight());
    MenuItemPainter.applyInsets(viewRect, mi.getInsets());
    
    // The helper measures against viewRect, which is the item bounds minus its insets. mi is
    // passed as sourceItem so that its accelerator becomes the Shortcut text.
    MenuItemLayoutHelper lh =
      new AcceleratorLayoutHelper(this, mi, checkIcon, arrowIcon, viewRect, defaultTextIconGap,
        acceleratorDelimiter, mi.getComponentOrientation().isLeftToRight(), mi.getFont(),
        acceleratorFont, MenuItemLayoutHelper.useCheckAndArrow(menuItem), getPropertyPrefix(), mi);
    MenuItemLayoutHelper.LayoutResult lr = lh.layoutMenuItem();
    
    if (menuItem.getIcon() != null) {
      // shift text upward by 1 pt, accelerator and arrow icon by 2 pt
      lr.getTextRect().y -= 1;
      lr.getAccRect().y -= 2;
      lr.getArrowRect().y -= 2;
    } else if (Platform.shiftTextDown) {
      // shift text down
      lr.getTextRect().y += 1;
    }
    // The background goes first so that the icons and text painted after it stay visible.
    paintBackground(g, mi, background);
    MenuItemPainter.paintCheckIcon(g, lh, lr, holdc, foreground);
    MenuItemPainter.paintIcon2(g, lh, lr, holdc);
    paintLabel(g, lh, lr);
    MenuItemPainter.paintAccelerator(g, lh, lr, disabledForeground, acceleratorForeground,
      acceleratorSelectionForeground);
    MenuItemPainter.paintArrow(g, lh, lr, foreground);
    
    // Restore original graphics font and color
    g.setColor(holdc);
    g.setFont(holdf);
  }
  
  private void paintLabel(Graphics g, MenuItemLayoutHelper lh,
    MenuItemLayoutHelper.LayoutResult lr) {
    if (!lh.getText().equals("")) {
      if (lh.getHtmlView() != null) {
        // Text is HTML
        lh.getHtmlView().paint(g, lr.getTextRect());
      } else {
        // Text isn't HTML
        paintText(g, lh.getMenuItem(), lr.getTextRect(), lh.getText());
      }
    }
  }
  
}
