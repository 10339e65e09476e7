/*
 * Tests three small pass-through helpers. MouseForwarder re-dispatches a child's mouse events to
 * another component, with the point shifted by the child's location. DelegatingPanel places added
 * children in an inner panel that fills it. ObjectTransferable hands out a single object under one
 * DataFlavor. Each test uses plain components or a local Clipboard, with no window shown.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** What passes things on: mouse events, children, transferred objects. */
class MouseForwarderTest {
    @Test
    void forwardsMouseEventsTranslatedBySourceLocation() {
        JPanel parent = new JPanel(null);
        JLabel source = new JLabel("source");
        source.setBounds(10, 5, 50, 20);
        parent.add(source);
        List<Point> pressed = new ArrayList<>();
        parent.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed.add(e.getPoint());
            }
        });
        source.addMouseListener(new MouseForwarder(source, parent));
        source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 3, 4, 1, false));
        // A press at (3, 4) in the source, which sits at (10, 5), must reach the parent as (13,
        // 9).
        assertEquals(List.of(new Point(13, 9)), pressed);
    }

    @Test
    void delegatingPanelLaysOutChildrenInItsInnerPanel() {
        DelegatingPanel panel = new DelegatingPanel();
        panel.setLayout(new BorderLayout());
        JLabel child = new JLabel("child");
        panel.add(child, BorderLayout.NORTH);
        // The child's parent is the inner panel, not the panel that add was called on.
        assertSame(panel.getPanel(), child.getParent());
        panel.setSize(100, 50);
        panel.doLayout();
        assertSame(panel, panel.getPanel().getParent());
        // After layout the inner panel is a child of the outer one and fills its whole 100x50
        // size.
        assertEquals(new Dimension(100, 50), panel.getPanel().getSize());
    }

    @Test
    void objectTransferableOffersItsObjectUnderItsFlavorOnly() throws Exception {
        DataFlavor flavor = new DataFlavor(Point.class, "point");
        Point point = new Point(1, 2);
        Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new ObjectTransferable(point, flavor), null);
        assertSame(point, clipboard.getData(flavor));
        // Asking for any other flavor, here plain text, must throw rather than return a value.
        assertThrows(UnsupportedFlavorException.class, () -> clipboard.getData(DataFlavor.stringFlavor));
    }
}
