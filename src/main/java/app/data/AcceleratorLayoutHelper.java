/*
 * Lays out a menu item like the standard Swing helper, except that before widths and heights are
 * measured the accelerator text is replaced by the Shortcut form of sourceItem's accelerator.
 */
package app.data;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import sun.swing.MenuItemLayoutHelper;

/**
 * Converts accelerators to use Shortcut.
 */
class AcceleratorLayoutHelper
extends MenuItemLayoutHelper {
  final JMenuItem sourceItem;
  
  final OrderedMenuUI owner;
  
  AcceleratorLayoutHelper(OrderedMenuUI owner, JMenuItem mi, Icon checkIcon, Icon arrowIcon,
    Rectangle viewRect, int gap,
    String accDelimiter, boolean isLeftToRightDir, Font font, Font accelFont,
    boolean useCheckAndArrow, String propertyPrefix, JMenuItem sourceItem) {
    // Assigned before super(), whose constructor already calls calcWidthsAndHeights.
    this.owner = owner;
    this.sourceItem = sourceItem;
    super(mi, checkIcon, arrowIcon, viewRect, gap, accDelimiter, isLeftToRightDir, font, accelFont,
      useCheckAndArrow, propertyPrefix);
  }
  
  @Override
  protected void calcWidthsAndHeights() {
    // The text is set before the super call so that the measured accelerator width matches the
    // replaced text that is later painted.
    setAccText(Shortcut.fromKeyStroke(sourceItem.getAccelerator()));
    super.calcWidthsAndHeights();
  }
}
