/*
 * Tests MorePanel's layout of groups, each a main component whose sub components live in the more
 * button's popup content panel. At full width, three buttons form a row, each starting one pixel
 * before the previous one ends, and the more panel stays hidden. At a width with room for the
 * first group only, the others shrink to zero size, their subs become visible in the popup, and
 * the more panel appears after the first group. Removing a group also removes its subs. A second
 * test shows CollapsingPanel.spacer pushing later groups to the right edge.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * MorePanel's groups: the row, the collapse into the more popup, the spacer and removal.
 */
class MorePanelTest {

    static JButton group(int width) {
        JButton button = new JButton();
        button.setPreferredSize(new Dimension(width, 24));
        return button;
    }

    static List<Component> popupContent(MorePanel panel) {
        return List.of(panel.getMoreButton().getPopup().getContentPanel().getComponents());
    }

    @Test
    void collapsesGroupsThatDoNotFitIntoThePopup() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MorePanel panel = new MorePanel();
            JButton a = group(100);
            JButton b = group(80);
            JButton c = group(60);
            JLabel aSub = new JLabel("a");
            JLabel bSub = new JLabel("b");
            JLabel cSub = new JLabel("c");
            panel.add(a, new JComponent[] {aSub});
            panel.add(b, new JComponent[] {bSub});
            panel.add(c, new JComponent[] {cSub});
            // Adding a group puts its sub components into the popup's content panel in add order,
            // before any layout happens.
            assertEquals(List.of(aSub, bSub, cSub), popupContent(panel));

            // Wide enough: a row, each group overlapping the one before by a pixel.
            panel.setSize(panel.getPreferredSize().width, 30);
            panel.doLayout();
            assertEquals(new Rectangle(0, 0, 100, 30), a.getBounds());
            // Worked overlap: a ends at 100, so b starts at 99. b is 80 wide from 99, so c starts
            // at 99 + 80 - 1 = 178.
            assertEquals(new Rectangle(99, 0, 80, 30), b.getBounds());
            assertEquals(new Rectangle(178, 0, 60, 30), c.getBounds());
            assertFalse(panel.getMorePanel().isVisible());

            // Room for a and the more panel only: b and c collapse into the popup.
            int moreWidth = panel.getMorePanel().getPreferredSize().width;
            // 110 is a's 100 pixels plus less than b's 80, so only a fits beside the more panel.
            panel.setSize(110 + moreWidth, 30);
            panel.doLayout();
            assertEquals(new Rectangle(0, 0, 100, 30), a.getBounds());
            assertEquals(0, b.getWidth());
            assertEquals(0, c.getHeight());
            // Subs of the group that stays in the row are hidden, while subs of collapsed groups
            // are shown.
            assertFalse(aSub.isVisible());
            assertTrue(bSub.isVisible() && cSub.isVisible());
            assertTrue(panel.getMorePanel().isVisible());
            // The more panel takes the place where b would start, overlapping a by one pixel.
            assertEquals(new Rectangle(99, 0, moreWidth, 30), panel.getMorePanel().getBounds());

            panel.remove(b);
            assertEquals(List.of(aSub, cSub), popupContent(panel));
            assertFalse(List.of(panel.getComponents()).contains(b));
        });
    }

    @Test
    void spacerPushesLaterGroupsToTheEnd() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MorePanel panel = new MorePanel();
            JButton start = group(50);
            JButton end = group(40);
            panel.add(start, new JComponent[0]);
            // The shared static spacer is added like a group with no sub components.
            panel.add(CollapsingPanel.spacer, new JComponent[0]);
            panel.add(end, new JComponent[0]);
            panel.setSize(300, 30);
            panel.doLayout();
            assertEquals(0, start.getX());
            // The end group ends at the right edge (the layout's pixel overlaps allow one or two).
            int right = end.getX() + end.getWidth();
            assertTrue(right >= 300 && right <= 302, "end group ends at " + right);
        });
    }
}
