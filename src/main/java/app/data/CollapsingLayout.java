/*
 * Lays out a collapsing panel's groups in one row, each overlapping its neighbour by one pixel.
 * When the full preferred width fits, every visible group is placed and the more panel hidden.
 * Otherwise groups are placed left to right until one would cross into the space kept for the more
 * panel; that group and every later one get zero size and their sub components are shown in the
 * more popup. The panel's spacer separates start-aligned groups from end-aligned ones.
 */
package app.data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;

/**
 * Implementation for the collapsing layout.
 */
public class CollapsingLayout implements LayoutManager {
    /**
     * Layout works from the owner's group list, not from the container's children.
     */
    final CollapsingPanel owner;

    public CollapsingLayout(CollapsingPanel owner) {
        this.owner = owner;
    }

    /**
     * Nothing to record: groups are registered through the owner's list.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        // Starts at 1 and adds each width minus 1 because neighbours share a pixel; e.g. widths 40
        // and 30 give 1 + 39 + 29 = 69.
        int width = 1; // because one pixel will overlapped
        int height = 1;
        for (final ComponentGroup group : owner.components) {
            if (group.component.isVisible() &&
                    group.component != CollapsingPanel.spacer) {
                final Dimension size = group.component.getPreferredSize();
                width += size.width - 1;
                if (height < size.height) {
                    height = size.height;
                }
            }
        }
        // Height is the tallest visible group minus 2; with no visible groups the result is 1 by
        // -1.
        return new Dimension(width, height - 2);
    }

    /**
     * Calculates the minimum size dimensions for the specified container,
     * given the components it contains.
     *
     * @param parent the component to be laid out
     * @return minimum size for container
     * @see #preferredLayoutSize
     */
    public Dimension minimumLayoutSize(Container parent) {
        // Minimum width is just the more button, since every group can collapse behind it.
        return new Dimension(owner.getMoreButton().getPreferredSize().width,
            preferredLayoutSize(parent).height);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            int w = parent.getWidth();
            int h = parent.getHeight();

            final int pw = preferredLayoutSize(parent).width;

            // With a spacer present, the end-alignment shift is skipped; the spacer provides the
            // gap instead.
            boolean containsSpacer = false;
            for (final ComponentGroup group : owner.components) {
                if (group.component == CollapsingPanel.spacer) {
                    containsSpacer = true;
                }
            }

            // calculate spacings
            int leftSpace = 0;
            int rightSpace = 0;
            boolean rightMode = false;
            // Overlapped widths of visible groups before the spacer go to leftSpace and from the
            // spacer on to rightSpace, stopping at the first group that would exceed w.
            for (final ComponentGroup group : owner.components) {
                if (!group.component.isVisible()) {
                    continue;
                }
                if (group.component == CollapsingPanel.spacer) {
                    rightMode = true;
                }
                int gw = group.component.getPreferredSize().width - 1; // because one pixel will overlapped
                if (leftSpace + rightSpace + gw > w) {
                    break; // because the next components will definitely not fit in the width
                }
                if (rightMode) {
                    rightSpace += gw;
                } else {
                    leftSpace += gw;
                }
            }

            // pw already accounts for overlaps, so this compares the real row width with the panel
            // width.
            if (pw <= w) {
                // everything fits, so the more panel is not needed
                int x = 0;
                // r is the free width, used as the start x when end-aligned without a spacer; e.g.
                // w 200 and groups totalling 120 give x = 79.
                int r = Math.max(0, w - (rightSpace + leftSpace) - 1);
                if (!owner.isStartAligned() && !containsSpacer) {
                    x = r;
                }
                // everything may be rendered
                for (final ComponentGroup group : owner.components) {
                    if (!group.component.isVisible()) {
                        continue;
                    }
                    if (group.component == CollapsingPanel.spacer) {
                        // The spacer absorbs all remaining width, pushing later groups to the
                        // right edge.
                        x += w - (rightSpace + leftSpace);
                        continue;
                    }
                    int gw = group.component.getPreferredSize().width;
                    // Groups span the full height, adjusted by the owner's offsets: 0 and 0 when
                    // collapsible, -1 and +1 otherwise.
                    group.component.setBounds(x, owner.getTopOffset(), gw, h + owner.getBottomOffset());
                    x += gw - 1; // cause one pixel is overlapped
                }

                owner.getMorePanel().setVisible(false);

            } else {

                // Overflow with no groups: nothing can collapse, so the more panel stays hidden.
                if (owner.components.size() == 0) {
                    // makes the small menu invisible
                    owner.getMorePanel().setVisible(false);
                } else {
                    int bw = owner.getMorePanel().getPreferredSize().width;
                    int x = 0;
                    // fw is the width left for groups after reserving the more panel's preferred
                    // width.
                    int fw = w - bw;
                    int r = Math.max(0, fw - (rightSpace + leftSpace));
                    if (!owner.isStartAligned() && !containsSpacer) {
                        x = r;
                    }
                    boolean specMode = false;
                    for (final ComponentGroup group : owner.components) {
                        // Hidden groups also hide their popup entries; the spacer bypasses this
                        // check.
                        if (!group.component.isVisible() &&
                                group.component != CollapsingPanel.spacer) {
                            for (final JComponent subComponent : group.subComponents) {
                                subComponent.setVisible(false);
                            }
                            continue;
                        }
                        // In overflow mode the spacer adds no gap; groups pack from x onward.
                        if (group.component == CollapsingPanel.spacer) {
                            continue;
                        }
                        int gw = group.component.getPreferredSize().width;
                        // Once one group overflows, specMode keeps every later group collapsed
                        // too, even narrow ones that would fit, so the row keeps its order.
                        if (specMode || x + gw > fw) {
                            // also reset the position of all other components
                            specMode = true;
                            // A collapsed group gets zero size at x = -1, and its sub components
                            // appear in the popup instead.
                            group.component.setBounds(-1, owner.getTopOffset(), 0, 0);
                            for (final JComponent subComponent : group.subComponents) {
                                subComponent.setVisible(true);
                            }
                        } else {
                            group.component.setBounds(x, owner.getTopOffset(), gw, h + owner.getBottomOffset());
                            x += gw - 1; // because one pixel is overlapped
                            for (final JComponent subComponent : group.subComponents) {
                                subComponent.setVisible(false);
                            }
                        }
                    }
                    // show the menu panel
                    owner.getMorePanel().setBounds(x, owner.getTopOffset(), bw, h + owner.getBottomOffset());
                    // The more panel was just placed right after the last laid-out group, not at
                    // the panel's right edge.
                    owner.getMorePanel().setVisible(true);
                }
            }
        }
    }
}
