package app.data;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Internal representation of a component.
 */
public class ComponentGroup {
    /**
     * component sits in the bar, and subComponents stand in for it in the more popup when it
     * collapses.
     */
    public Component component;
    public JComponent[] subComponents;
}
