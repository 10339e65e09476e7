/*
 * Separator in the more panel reporting a size 2 pixels wide and twice the more button's icon
 * height.
 */
package app.data;

import java.awt.Dimension;

import javax.swing.JSeparator;

class SizedSeparator extends JSeparator {
    final MorePanel owner;

    SizedSeparator(MorePanel owner, int orientation) {
        super(orientation);
        this.owner = owner;
    }

    public Dimension getSize() {
        return new Dimension(2, 2 * owner.getMoreButton().getIcon().getIconHeight());
    }
}
