package app.data;

import java.awt.Component;

/**
 * An entry of an OrderedMenu: a component at an ordering index. Entries are ordered and equal by
 * index alone, so a sorted set of them refuses a second entry at an index already taken.
 */
public class MenuEntry implements Comparable<MenuEntry> {
    public final Component component;
    public final int index;

    public MenuEntry(Component component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public int compareTo(MenuEntry other) {
        return Integer.compare(index, other.index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuEntry && ((MenuEntry) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
