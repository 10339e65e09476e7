/*
 * Separator whose reported size is 2 pixels wide and as tall as its button's icon.
 */
package app.data;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JSeparator;

class IconSeparator extends JSeparator {
    AbstractButton button;

    public Dimension getSize() {
        return new Dimension(2, button.getIcon().getIconHeight());
    }
}
