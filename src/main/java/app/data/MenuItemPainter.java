package app.data;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenu;

import sun.swing.MenuItemLayoutHelper;
import sun.swing.SwingUtilities2;

/**
 * Implements base paint operations using <code>sun.swing.MenuItemLayoutHelper</code> internal class.
 */
public class MenuItemPainter {
  
  /**
   * Paints the icon.
   * @param g the graphics context
   * @param lh the layout information
   * @param lr the layout results
   * @param holdc the color to restore after painting
   */
  public static void paintIcon2(Graphics g, MenuItemLayoutHelper lh, MenuItemLayoutHelper.LayoutResult lr,
    Color holdc) {
    if (lh.getIcon() != null) {
      ButtonModel model = lh.getMenuItem().getModel();
      Icon icon;
      // The icon depends on state: the disabled icon when disabled, the pressed icon (or the
      // default) when pressed and armed, otherwise the default. A null result paints nothing.
      if (!model.isEnabled()) {
        icon = lh.getMenuItem().getDisabledIcon();
      } else if (model.isPressed() && model.isArmed()) {
        icon = lh.getMenuItem().getPressedIcon();
        if (icon == null) {
          // Use default icon
          icon = lh.getMenuItem().getIcon();
        }
        
      } else {
        icon = lh.getMenuItem().getIcon();
      }
      
      if (icon != null) {
        // The layout position is in the item's own coordinates; the graphics transform already
        // applies any screen scale.
        icon.paintIcon(lh.getMenuItem(), g, lr.getIconRect().x, lr.getIconRect().y);
        // Restores the colour in case the icon changed it.
        g.setColor(holdc);
      }
    }
  }
  
  /**
   * Paints the check icon.
   * @param g the graphics context
   * @param lh the layout information
   * @param lr the layout results
   * @param holdc the color to restore after painting
   * @param foreground the selection foreground
   */
  public static void paintCheckIcon(Graphics g, MenuItemLayoutHelper lh,
    MenuItemLayoutHelper.LayoutResult lr, Color holdc, Color foreground) {
    if (lh.getCheckIcon() != null) {
      ButtonModel model = lh.getMenuItem().getModel();
      // && binds tighter than ||, so armed items, and menus that are selected, use the selection
      // foreground.
      if (model.isArmed() || lh.getMenuItem() instanceof JMenu && model.isSelected()) {
        g.setColor(foreground);
      } else {
        g.setColor(holdc);
      }
      // The check icon is drawn only when the layout uses the check and arrow columns. The colour
      // is restored either way.
      if (lh.useCheckAndArrow()) {
        lh.getCheckIcon().paintIcon(lh.getMenuItem(), g, lr.getCheckRect().x, lr.getCheckRect().y);
      }
      g.setColor(holdc);
    }
  }
  
  /**
   * Paint the accelerator text.
   * @param g the graphics context
   * @param lh the layout information
   * @param lr the layout results
   * @param disabledForeground the font color for disabled menu items
   * @param acceleratorForeground the font color for enabled menu items
   * @param acceleratorSelectionForeground the font color for menu items with mouse over
   */
  public static void paintAccelerator(Graphics g, MenuItemLayoutHelper lh,
    MenuItemLayoutHelper.LayoutResult lr, Color disabledForeground, Color acceleratorForeground,
    Color acceleratorSelectionForeground) {
    // An empty accelerator text paints nothing.
    if (!lh.getAccText().equals("")) {
      ButtonModel model = lh.getMenuItem().getModel();
      g.setFont(lh.getAccFontMetrics().getFont());
      if (!model.isEnabled()) {
        // paint accelerator disabled text
        if (disabledForeground != null) {
          g.setColor(disabledForeground);
          // y is the baseline: the rect top plus the accelerator font ascent.
          SwingUtilities2.drawString(lh.getMenuItem(), g, lh.getAccText(), lr.getAccRect().x,
            lr.getAccRect().y + lh.getAccFontMetrics().getAscent());
        } else {
          // With no disabled colour, the text is etched: a brighter copy, then a darker one a
          // pixel up and to the left.
          g.setColor(lh.getMenuItem().getBackground().brighter());
          SwingUtilities2.drawString(lh.getMenuItem(), g, lh.getAccText(), lr.getAccRect().x,
            lr.getAccRect().y + lh.getAccFontMetrics().getAscent());
          g.setColor(lh.getMenuItem().getBackground().darker());
          SwingUtilities2.drawString(lh.getMenuItem(), g, lh.getAccText(), lr.getAccRect().x - 1,
            lr.getAccRect().y + lh.getFontMetrics().getAscent() - 1);
        }
      } else {
        // paint accelerator text
        if (model.isArmed() || lh.getMenuItem() instanceof JMenu && model.isSelected()) {
          g.setColor(acceleratorSelectionForeground);
        } else {
          g.setColor(acceleratorForeground);
        }
        SwingUtilities2.drawString(lh.getMenuItem(), g, lh.getAccText(), lr.getAccRect().x,
          lr.getAccRect().y + lh.getAccFontMetrics().getAscent());
      }
    }
  }
  
  /**
   * Paint the arrow icon.
   * @param g the graphics context
   * @param lh the layout information
   * @param lr the layout results
   * @param foreground the selection foreground color
   */
  public static void paintArrow(Graphics g, MenuItemLayoutHelper lh,
    MenuItemLayoutHelper.LayoutResult lr, Color foreground) {
    if (lh.getArrowIcon() != null) {
      ButtonModel model = lh.getMenuItem().getModel();
      // The arrow is recoloured only when armed or selected; otherwise it keeps the current
      // colour.
      if (model.isArmed() || lh.getMenuItem() instanceof JMenu && model.isSelected()) {
        g.setColor(foreground);
      }
      if (lh.useCheckAndArrow()) {
        lh.getArrowIcon().paintIcon(lh.getMenuItem(), g, lr.getArrowRect().x, lr.getArrowRect().y);
      }
    }
  }
  
  /**
   * Apply the specified insets to the rectangle.
   * @param rect the rectangle to which insets are applied
   * @param insets the insets to apply
   */
  public static void applyInsets(Rectangle rect, Insets insets) {
    if (insets != null) {
      // Assumes rect starts at the origin. Rect 0,0,100,20 with left/right 3 and top/bottom 2
      // gives 3,2,94,16.
      rect.x += insets.left;
      rect.y += insets.top;
      rect.width -= insets.right + rect.x;
      rect.height -= insets.bottom + rect.y;
    }
  }
}
