/*
 * Holds GridBagLayout constraints built by chaining, e.g. new LayoutConstraints(0, 1).weight(1,
 * 0).fill(HORIZONTAL).endRow(). Fields not set keep the GridBagConstraints defaults, and the
 * setters may run in any order.
 */
package app.data;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints with chained setters; each setter changes this object and returns it.
 */
public class LayoutConstraints extends GridBagConstraints {

    public LayoutConstraints() {
    }

    public LayoutConstraints(int gridx, int gridy) {
        this.gridx = gridx;
        this.gridy = gridy;
    }

    public LayoutConstraints gridWidth(int gridWidth) {
        this.gridwidth = gridWidth;
        return this;
    }

    public LayoutConstraints weight(double weightX, double weightY) {
        this.weightx = weightX;
        this.weighty = weightY;
        return this;
    }

    public LayoutConstraints insets(int top, int left, int bottom, int right) {
        // A fresh Insets on each call, so an Insets object that another constraints object holds
        // is never changed through this one.
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }

    public LayoutConstraints fill(int fill) {
        this.fill = fill;
        return this;
    }

    public LayoutConstraints anchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    public LayoutConstraints pad(int ipadx, int ipady) {
        this.ipadx = ipadx;
        this.ipady = ipady;
        return this;
    }

    /**
     * Makes the component the last one in its row.
     */
    public LayoutConstraints endRow() {
        // Writes the same field as gridWidth, so whichever of the two is called last decides the
        // width.
        this.gridwidth = REMAINDER;
        return this;
    }
}
