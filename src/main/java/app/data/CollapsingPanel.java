package app.data;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This panel will place the components of the panel within the
 * available space. Components which do not fit into the available
 * space are hidden, and their sub components are shown through a
 * separate "more" button instead.
 */
public abstract class CollapsingPanel extends JPanel {
    /**
     * Component which can be added to this component to separate the
     * start-aligned components from the end-aligned ones.
     */
    public static final Component spacer = new SpacerComponent();
    /**
     * Groups are matched against children by identity. The layout reads this list, not the
     * container's children.
     */
    protected List<ComponentGroup> components = new ArrayList<ComponentGroup>();

    /**
     * Non-collapsible panels start components one pixel above the top. Together with
     * getBottomOffset, they span from -1 to the full height.
     */
    protected int getTopOffset() {
        return isCollapsible() ? 0 : -1;
    }

    protected int getBottomOffset() {
        return isCollapsible() ? 0 : 1;
    }

    protected abstract boolean isCollapsible();

    /**
     * Returns the panel which holds the "more" button, shown when not
     * all components fit.
     *
     * @return the more panel
     */
    protected abstract JComponent getMorePanel();

    /**
     * build runs inside this constructor, before subclass field initializers. A subclass's
     * getMorePanel and getMoreButton therefore run first, and their fields must not have explicit
     * initializers, or the created objects are dropped.
     */
    public CollapsingPanel() {
        build();
    }

    protected void build() {
        setLayout(new CollapsingLayout(this));
        add(getMorePanel());
    }

    /**
     * Returns the button which which will be used as menu button to
     * expand the additional components.
     *
     * @return the button which which will be used as menu button
     */
    protected abstract IconButton getMoreButton();

    /**
     * Adds a group: the component goes into the panel, and its sub components, which stand in for
     * it when it collapses, into the more button's popup. remove(Component) undoes this.
     */
    public void add(Component component, JComponent[] subComponents) {
        final ComponentGroup group = new ComponentGroup();
        group.component = component;
        group.subComponents = subComponents;
        components.add(group);
        super.add(component);
        for (final JComponent subComponent : subComponents) {
            getMoreButton().getPopup().getContentPanel().add(subComponent,
                    new LayoutConstraints().endRow().fill(GridBagConstraints.HORIZONTAL));
        }
    }

    /**
     * Only the first group whose component matches by identity is dropped. Its sub components are
     * also removed from the more popup, so they do not linger there.
     */
    public void remove(Component component) {
        // first remove the group which belongs to the component
        ComponentGroup group = null;
        for (final ComponentGroup g : components) {
            if (g.component == component) {
                group = g;
                break;
            }
        }
        if (group != null) {
            components.remove(group);
            // remove all references
            for (final JComponent subComponent : group.subComponents) {
                getMoreButton().getPopup().getContentPanel().remove(subComponent);
            }
        }
        super.remove(component);
    }

    /**
     * Returns <code>true</code> if the components are aligned at the start;
     * otherwise they are shifted to the end unless a spacer is present.
     */
    public boolean isStartAligned() {
        // The default is start; override it to push components to the end when no spacer is
        // present.
        return true;
    }
}
