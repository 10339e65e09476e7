/*
 * Wraps an icon with 3 extra pixels of width and a fixed height of one and a half scaled 11-pixel
 * units, painting the base vertically centred. reload is passed on when the base supports it.
 */
package app.data;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class PaddedIcon
implements Icon, Reloadable {
  private Icon base;
  
  public PaddedIcon(Icon base) {
    this.base = base;
  }
  
  @Override
  public void reload() {
    if (base instanceof Reloadable) {
      ((Reloadable) base).reload();
    }
  }
  
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    base.paintIcon(c, g, x,
      y + (int) ((getIconHeight() - base.getIconHeight()) / 2f));
  }
  
  @Override
  public int getIconWidth() {
    return base.getIconWidth() + 3;
  }
  
  @Override
  public int getIconHeight() {
    return Dpi.scale(11) + Dpi.scale(11) / 2;
  }
}
