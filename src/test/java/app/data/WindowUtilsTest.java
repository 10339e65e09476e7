/*
 * Exercises WindowUtils on a 1920x1080 screen: choosing the neighbouring frame in an arrow
 * direction, building plain, styled and HTML text panes, tying enabled state to a toggle button,
 * placing popups, dialogs and pointer-side windows so they stay on screen, highlighting search
 * matches, running a ManagedWindow's preparation once, and simple desktop and ancestor queries.
 * Every window a test makes goes into the windows list, which dispose empties on the event thread
 * after each test.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Swing tests of WindowUtils (under Xvfb, a 1920x1080 screen without window manager). */
class WindowUtilsTest {
    private final List<java.awt.Window> windows = new ArrayList<>();

    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> windows.forEach(java.awt.Window::dispose));
    }

    private JFrame frame(int x, int y, int w, int h) throws Exception {
        JFrame f = new JFrame();
        windows.add(f);
        SwingUtilities.invokeAndWait(() -> {
            // Undecorated frames on a screen without a window manager keep the exact bounds the
            // position checks rely on.
            f.setUndecorated(true);
            f.setBounds(x, y, w, h);
            f.setVisible(true);
        });
        return f;
    }

    /**
     * An empty invokeAndWait returns only after every event queued before it has run.
     */
    private static void flushEdt() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void findFrameInDirection() throws Exception {
        JFrame center = frame(800, 400, 200, 150);
        JFrame left = frame(500, 420, 200, 150);
        JFrame right = frame(1100, 380, 200, 150);
        JFrame above = frame(900, 150, 200, 150);
        // This frame lies above "above" but spans x 200..300, far left of its 900..1100.
        frame(200, 0, 100, 100); // too far to the side of "above"
        assertSame(left, WindowUtils.findFrameInDirection(center, KeyEvent.VK_LEFT));
        assertSame(right, WindowUtils.findFrameInDirection(center, KeyEvent.VK_RIGHT));
        assertSame(above, WindowUtils.findFrameInDirection(center, KeyEvent.VK_UP));
        // Nothing counts as above "above", although the small frame's top (y 0) is higher than its
        // 150, so frames far off to the side are skipped.
        assertNull(WindowUtils.findFrameInDirection(above, KeyEvent.VK_UP));
        // VK_A is not an arrow key, so no frame is chosen.
        assertNull(WindowUtils.findFrameInDirection(center, KeyEvent.VK_A));
    }

    @Test
    void textPanesApplyTheirStyle() throws Exception {
        JTextPane plain = WindowUtils.createTextPane("Hello", StyleConstants.ALIGN_CENTER, 5, true);
        StyledDocument doc = plain.getStyledDocument();
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(1).getAttributes()));
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(doc.getParagraphElement(0).getAttributes()));
        assertEquals(5, plain.getMargin().left);
        assertFalse(plain.isEditable() || plain.isOpaque());

        SimpleAttributeSet red = new SimpleAttributeSet();
        StyleConstants.setForeground(red, Color.RED);
        JTextPane styled = WindowUtils.createStyledTextPane("Hi", StyleConstants.ALIGN_LEFT, 0, false, red);
        // After setText the red foreground is still applied, so the given attributes hold for
        // replaced text too.
        styled.setText("Again");
        AttributeSet a = styled.getStyledDocument().getCharacterElement(1).getAttributes();
        assertEquals(Color.RED, StyleConstants.getForeground(a));
        assertFalse(StyleConstants.isBold(a));

        String words = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen";
        JTextPane html = WindowUtils.createHtmlPane("<p>" + words + "</p>", 400, 10, 20, 5, StyleConstants.ALIGN_RIGHT, e -> { });
        assertEquals(400, html.getPreferredSize().width);
        assertEquals(1, html.getHyperlinkListeners().length);
        JTextPane narrow = WindowUtils.createHtmlPane("<p>" + words + "</p>", 100, 10, 20, 5, null, null);
        // At width 100 the fourteen words wrap into more lines than at 400, so the pane is taller.
        assertTrue(narrow.getPreferredSize().height > html.getPreferredSize().height);
        narrow.setSize(narrow.getPreferredSize());
        // The first character sits at x 10, the leftIndent passed above.
        assertEquals(10, (int) narrow.modelToView2D(1).getX()); // the first line at leftIndent

        JTextPane colored = WindowUtils.createHtmlPaneWithColor("<p>" + words + "</p>", 300, 0, 0, 0, null, Color.BLUE, false, null);
        HTMLDocument hd = (HTMLDocument) colored.getStyledDocument();
        assertEquals(Color.BLUE, hd.getStyleSheet().getForeground(hd.getStyleSheet().getRule("body")));

        // with resizePane the pane follows its parent's width
        JPanel parent = new JPanel();
        parent.setSize(500, 300);
        // With resizePane true the given width of 200 is overridden by the parent's 500.
        JTextPane following = WindowUtils.createHtmlPane(words, 200, 0, 0, 0, null, null, true, parent);
        assertEquals(500, following.getPreferredSize().width);
        parent.setSize(250, 300);
        // The new parent width reaches the pane only after queued events have run.
        flushEdt();
        assertEquals(250, following.getPreferredSize().width);
    }

    @Test
    void enabledFollowsButtonExceptPermanent() throws Exception {
        JPanel panel = new JPanel();
        JButton inner = new JButton();
        JButton permanent = new JButton();
        permanent.putClientProperty("PERMANENT_ENABLE", Boolean.TRUE);
        panel.add(inner);
        panel.add(permanent);
        JToggleButton toggle = new JToggleButton();
        WindowUtils.linkEnabledToButton(toggle, panel);
        // An unselected toggle disables the panel and its children, except the one flagged
        // PERMANENT_ENABLE.
        assertFalse(panel.isEnabled() || inner.isEnabled());
        assertTrue(permanent.isEnabled());
        toggle.setSelected(true);
        assertTrue(panel.isEnabled() && inner.isEnabled());

        permanent.putClientProperty("PERMANENT_ENABLE", Boolean.FALSE);
        WindowUtils.setEnabledRecursive(panel, true);
        assertFalse(permanent.isEnabled());
    }

    @Test
    void popupsAndDialogsStayOnScreen() throws Exception {
        // an invoker in the bottom right corner: the popup goes above it, right edges aligned
        JFrame corner = frame(1700, 950, 200, 100);
        JButton invoker = new JButton();
        JPopupMenu popup = new JPopupMenu();
        popup.setPreferredSize(new Dimension(300, 200));
        SwingUtilities.invokeAndWait(() -> {
            corner.setContentPane(invoker);
            corner.validate();
        });
        assertEquals(new Point(-100, -200), WindowUtils.computePopupLocation(popup, invoker, null, null));
        SwingUtilities.invokeAndWait(() -> WindowUtils.showPopup(popup, invoker));
        assertTrue(popup.isVisible());
        SwingUtilities.invokeAndWait(() -> popup.setVisible(false));

        JFrame top = frame(100, 100, 200, 50);
        JButton button = new JButton();
        SwingUtilities.invokeAndWait(() -> {
            top.setContentPane(button);
            top.validate();
        });
        JDialog dialog = new JDialog(top);
        windows.add(dialog);
        dialog.setSize(150, 80);
        SwingUtilities.invokeAndWait(() -> WindowUtils.showDialogAt(dialog, button));
        assertTrue(dialog.isVisible());
        // The button fills the 200x50 frame at (100,100), so the dialog opens just below it at y
        // 100 + 50 = 150, with left edges aligned.
        assertEquals(new Point(100, 150), dialog.getLocation());

        new Robot().mouseMove(500, 500);
        flushEdt();
        JWindow near = new JWindow();
        windows.add(near);
        near.setSize(100, 100);
        WindowUtils.positionNearPointer(near, SwingConstants.RIGHT);
        // With the pointer at (500,500), RIGHT places the 100x100 window 20 px right of it and
        // centred vertically: (520, 500 - 50).
        assertEquals(new Point(520, 450), near.getLocation());
        WindowUtils.positionNearPointer(near, SwingConstants.LEFT);
        // LEFT mirrors that: 500 - 20 - 100 = 380.
        assertEquals(new Point(380, 450), near.getLocation());

        near.setLocation(-3000, -3000);
        WindowUtils.keepWindowOnScreen(near, true);
        // A window far off screen is pulled back to the top-left corner.
        assertEquals(new Point(0, 0), near.getLocation());

        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds();
        assertEquals(screen, WindowUtils.getConfigurationAt(null, new Point(10, 10)).getBounds());
        // A point on no screen gives null without a component, but with one it falls back to that
        // component's configuration.
        assertNull(WindowUtils.getConfigurationAt(null, new Point(-5000, -5000)));
        assertSame(top.getGraphicsConfiguration(), WindowUtils.getConfigurationAt(top, new Point(-5000, -5000)));
    }

    @Test
    void highlightMatches() {
        JTextPane pane = new JTextPane();
        pane.setText("Café au lait, CAFE noir");
        // Offsets 0 ("Café") and 14 ("CAFE") both match, so case and the accent are ignored here.
        assertTrue(WindowUtils.highlightMatches(pane, "café", true, false, Color.YELLOW));
        assertEquals(2, pane.getHighlighter().getHighlights().length);
        assertEquals(14, pane.getHighlighter().getHighlights()[1].getStartOffset());
        // allWords: one missing word leaves the earlier highlights alone
        assertFalse(WindowUtils.highlightMatches(pane, "lait thé", true, true, Color.YELLOW));
        assertEquals(2, pane.getHighlighter().getHighlights().length);
        // Both words are present, and the two highlights now mark "lait" and "noir".
        assertTrue(WindowUtils.highlightMatches(pane, "lait noir", true, true, Color.YELLOW));
        assertEquals(2, pane.getHighlighter().getHighlights().length);
        // With the third argument false, "cafe" matches neither "Café" nor "CAFE".
        assertFalse(WindowUtils.highlightMatches(pane, "cafe", false, false, Color.YELLOW));
    }

    static class Managed extends JFrame implements ManagedWindow {
        int prepared;
        boolean onEdt;

        @Override
        public void beforeShow() {
            prepared++;
            onEdt = SwingUtilities.isEventDispatchThread();
        }
    }

    @Test
    void showWindowPreparesManagedWindowOnce() throws Exception {
        Managed w = new Managed();
        windows.add(w);
        w.setSize(100, 100);
        // Called off the event thread, so the window is shown from a queued event, which flushEdt
        // waits for.
        WindowUtils.showWindow(w); // off the EDT: runs again there
        flushEdt();
        assertTrue(w.isVisible());
        assertTrue(w.onEdt, "prepared off the event thread");
        SwingUtilities.invokeAndWait(() -> {
            w.setVisible(false);
            WindowUtils.showWindow(w);
        });
        assertTrue(w.isVisible());
        // Showing the window again after hiding it does not call beforeShow a second time.
        assertEquals(1, w.prepared);
    }

    @Test
    void desktopAndComponentQueries() throws Exception {
        Color desktop = UIManager.getColor("desktop");
        try {
            UIManager.put("desktop", Color.BLACK);
            assertTrue(WindowUtils.isDesktopDark());
            UIManager.put("desktop", Color.WHITE);
            assertFalse(WindowUtils.isDesktopDark());
        } finally {
            // Restores the look and feel's value, so later tests see the usual desktop colour.
            UIManager.put("desktop", desktop);
        }

        JPanel outer = new JPanel();
        JPanel middle = new JPanel();
        JButton leaf = new JButton();
        outer.add(middle);
        middle.add(leaf);
        outer.putClientProperty("HEADER", Boolean.TRUE);
        // The middle panel, a direct child of the flagged panel, reports the flag, but the leaf,
        // one level deeper, does not.
        assertTrue(WindowUtils.hasClientFlag(middle, "HEADER"));
        assertFalse(WindowUtils.hasClientFlag(leaf, "HEADER"));

        JFrame f = frame(0, 0, 100, 100);
        SwingUtilities.invokeAndWait(() -> f.getContentPane().add(outer));
        assertSame(f, WindowUtils.getAncestorFrame(leaf));
        // A button in no window has no ancestor frame.
        assertNull(WindowUtils.getAncestorFrame(new JButton()));
    }
}
