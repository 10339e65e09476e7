/*
 * Uses a WindowHolder subclass whose createWindow records, for each call, whether it ran on the
 * event thread. The tests check that each WindowKey yields one cached window, that titles gain a
 * number from the second window, that settings reach a SettingsAware window, and that the show
 * action opens one window, refuses a second with an error dialog and is enabled again once the
 * window closes. disposeAll closes every window after each test, so a leftover error dialog cannot
 * satisfy errorDialog() in a later test.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WindowHolderTest {

    static class View extends JFrame implements SettingsAware {
        Settings restored;
        String restoredTitle;

        @Override
        public void restoreSettings(Settings settings, String title) {
            // Keeps a copy of the entries, so the test reads what was passed at restore time.
            restored = new Settings();
            restored.putAll(settings);
            restoredTitle = title;
        }
    }

    static class Holder extends WindowHolder<View> {
        /**
         * Copy-on-write list, because createWindow adds to it on the event thread while the test
         * thread reads it.
         */
        final List<Boolean> createdOnEdt = new CopyOnWriteArrayList<>();

        Holder() {
            // "views" becomes the show action's name and "View" the base title.
            super("views", "View", null, null);
        }

        @Override
        protected View createWindow() {
            createdOnEdt.add(SwingUtilities.isEventDispatchThread());
            View view = new View();
            // DISPOSE_ON_CLOSE lets the WINDOW_CLOSING event below dispose the view, after which
            // the holder's map must empty.
            view.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            return view;
        }

        @Override
        public void restoreSettings(Settings settings, String title) {
        }
    }

    private final Holder holder = new Holder();

    @AfterEach
    void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void createsOncePerKeyOnEdtAndCountsTitleFromTwo() {
        WindowKey<View> first = new WindowKey<>(holder);
        // Called from the test thread, yet createdOnEdt records true, so creation is moved onto
        // the event thread.
        View view = holder.getWindow(first);
        assertSame(view, holder.getWindow(first));
        assertEquals(List.of(true), holder.createdOnEdt);
        assertEquals("View", holder.getTitle());

        // A new key gives a new window, and the title becomes "View2"; the first window's title
        // carries no number.
        assertNotSame(view, holder.getWindow(new WindowKey<>(holder)));
        assertEquals(List.of(true, true), holder.createdOnEdt);
        assertEquals("View2", holder.getTitle());
    }

    @Test
    void restoresSettingsIntoSettingsAwareWindow() {
        Settings settings = new Settings();
        settings.put("width", 300);
        holder.setSettings(settings);
        View view = holder.getWindow(new WindowKey<>(holder));
        assertEquals(300, view.restored.get("width"));
        assertEquals("View", view.restoredTitle);
    }

    @Test
    void showActionOpensSingleWindowRefusesSecondAndReenablesOnClose() throws Exception {
        Settings settings = new Settings();
        settings.put("width", 300);
        holder.setSettings(settings);
        Action action = holder.getShowAction();
        assertEquals("views", action.getValue(Action.NAME));
        assertTrue(action.isEnabled());

        SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(this, 0, null)));
        View view = holder.getWindowMap().values().iterator().next();
        assertTrue(view.isShowing());
        // The view was created without restoreSettings being called, although the holder had
        // settings.
        assertNull(view.restored, "the action clears the settings before creating");
        assertFalse(action.isEnabled());

        // A second request shows the error dialog (modal, so it is shown from a later event).
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(this, 0, null)));
        waitFor(() -> errorDialog() != null);
        ErrorDialog dialog = errorDialog();
        assertEquals(Messages.getString("error.title.maxWindowAllowed"), dialog.getTitle());
        assertEquals(Messages.getString("error.maxWindowAllowed"), find(dialog, JLabel.class).get(0).getText());
        // Still one creation: the refused request made no window.
        assertEquals(1, holder.createdOnEdt.size());
        SwingUtilities.invokeAndWait(() -> find(dialog, JButton.class).get(0).doClick());
        waitFor(() -> !dialog.isDisplayable());

        // Sends WINDOW_CLOSING as a user close would, so the close operation and the holder's
        // listeners run.
        SwingUtilities.invokeAndWait(() -> view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> holder.getWindowMap().isEmpty());
        waitFor(action::isEnabled);
    }

    private static ErrorDialog errorDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ErrorDialog && w.isShowing()) {
                return (ErrorDialog) w;
            }
        }
        return null;
    }

    private static <C> List<C> find(Container parent, Class<C> type) {
        List<C> result = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                result.add(type.cast(c));
            }
            if (c instanceof Container) {
                result.addAll(find((Container) c, type));
            }
        }
        return result;
    }

    /**
     * Polls for up to 5 seconds, draining the event queue and sleeping 20 ms each round; the
     * assertion fails once the deadline passes.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
    }
}
