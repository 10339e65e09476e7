/*
 * Runs OrderedMenu on the event dispatch thread, placing entries at explicit indices and reading
 * back the order they show in. The menu's components are rendered as one string, so each expected
 * order is a short literal. The shortcut test puts a recording registry on the outer menu and
 * checks that adding, removing and clearing entries, including those of a nested submenu, keep the
 * registered set in step. The UI test builds an accelerator layout helper by hand, measures the
 * preferred height for a large font, and compares painted corner pixels with tutorial mode off and
 * on.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * OrderedMenu's ordering, removal and shortcut registration, and OrderedMenuUI's painting.
 */
class OrderedMenuTest {

    /**
     * The menu is expected to take a key binding from the value stored under "Shortcut"; a null
     * shortcut gives an action with nothing to register.
     */
    static Action action(String name, Shortcut shortcut) {
        Action action = new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) {
            }
        };
        action.putValue("Shortcut", shortcut);
        return action;
    }

    /**
     * Any component that is not a JMenuItem, such as a separator, adds "|", so "abcd|e" is four
     * items, a separator, then e.
     */
    static String texts(OrderedMenu menu) {
        StringBuilder sb = new StringBuilder();
        for (Component c : menu.getMenuComponents()) {
            sb.append(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "|");
        }
        return sb.toString();
    }

    @Test
    void keepsEntriesInIndexOrder() throws Exception {
        // invokeAndWait blocks until the lambda has run and hands back anything it throws wrapped
        // in InvocationTargetException, so a failed assertion inside still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            OrderedMenu menu = new OrderedMenu();
            Action d = action("d", null);
            Action c = action("c", null);
            menu.addItemAt(d, 3);
            menu.addItemAt(action("a", null), 0);
            menu.insert(new JMenuItem("b"), 1);
            menu.insert(c, 1); // 1 is taken, 2 is free
            menu.addSeparatorAt(10);
            menu.add((Component) new JMenuItem("e")); // one past the last index: 11
            JMenuItem f = new JMenuItem("f");
            menu.add(f); // lowest free index: 4
            // Sorted by index: a 0, b 1, c 2, d 3, f 4, separator 10, e 11, so f shows before the
            // separator though it was added last.
            assertEquals("abcdf|e", texts(menu));
            menu.remove(f);
            assertEquals("abcd|e", texts(menu));
            // Re-added without an index, f again takes 4, the lowest free index.
            menu.add(f);

            // removeAction returns the index the action's entry held.
            assertEquals(3, menu.removeAction(d));
            assertEquals(-1, menu.removeAction(d));
            menu.addItemAt(action("g", null), 3); // the removed entry's index is free again
            // g at 3 lands between c at 2 and f at 4.
            assertEquals("abcgf|e", texts(menu));

            menu.removeAll();
            assertEquals(0, menu.getMenuComponentCount());
            // removeAll frees every index, so 0 can be taken again.
            menu.addItemAt(action("h", null), 0);
            assertEquals("h", texts(menu));
        });
    }

    @Test
    void nestedMenusShareTheShortcutRegistry() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Records what the menu registers and unregisters, so the set shows which shortcuts
            // are live.
            Set<Shortcut> registered = new HashSet<>();
            OrderedMenu menu = new OrderedMenu();
            menu.setShortcutRegistry(new ShortcutRegistry() {
                public void register(Shortcut shortcut) {
                    registered.add(shortcut);
                }

                public void unregister(Shortcut shortcut) {
                    registered.remove(shortcut);
                }
            });
            OrderedMenu sub = new OrderedMenu();
            // Only the outer menu has a registry; the submenu's shortcut must still reach it, even
            // though the submenu was attached before its item was added.
            menu.add(sub);
            Shortcut save = new Shortcut(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
            Shortcut open = new Shortcut(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
            Action saveAction = action("save", save);
            menu.addItemAt(saveAction, 5);
            sub.addItemAt(action("open", open), 0);
            assertEquals(Set.of(save, open), registered);

            // Removing the save entry returns its index 5 and unregisters its shortcut, leaving
            // the submenu's.
            assertEquals(5, menu.removeAction(saveAction));
            assertEquals(Set.of(open), registered);
            // Clearing the outer menu also empties the nested submenu and unregisters its
            // shortcut.
            menu.removeAll();
            assertEquals(Set.of(), registered);
            assertEquals(0, sub.getMenuComponentCount());
        });
    }

    @Test
    void uiPaintsShortcutTextRowHeightAndTutorialTint() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            OrderedMenu menu = new OrderedMenu();
            menu.setText("File");
            // The cast fails unless the menu installs OrderedMenuUI as its delegate.
            OrderedMenuUI ui = (OrderedMenuUI) menu.getUI();

            // The accelerator column shows Shortcut's text, not the "-" delimited default.
            JMenuItem item = new JMenuItem("Save");
            KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S,
                    InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
            item.setAccelerator(keyStroke);
            AcceleratorLayoutHelper helper = new AcceleratorLayoutHelper(ui, item, null, null,
                    new Rectangle(0, 0, 200, 20), 4, "-", true, item.getFont(), item.getFont(), false,
                    "MenuItem", item);
            assertEquals("Ctrl+Shift+S", helper.getAccText());

            // 22pt gives round(22 * 16 / 11) = 32, and 6 more.
            menu.setFont(menu.getFont().deriveFont(22f));
            assertEquals(38, menu.getPreferredSize().height);

            // The library's own tint lets the menu's background show under it.
            menu.setSize(120, 38);
            menu.setOpaque(true);
            menu.setBackground(Color.WHITE);
            // Corner colour with tutorial mode off, on a white opaque background.
            int plain = corner(paint(menu));
            try {
                // tutorialActive is a static flag shared by every component, so it is reset in
                // finally to keep it from leaking into other tests.
                UiSettings.tutorialActive = true;
                int onWhite = corner(paint(menu));
                menu.setBackground(Color.BLACK);
                int onBlack = corner(paint(menu));
                // The tint changes the pixel, and the tinted pixel still differs between a white
                // and a black background.
                assertNotEquals(plain, onWhite);
                assertNotEquals(onWhite, onBlack);
                // With this client property set, the corner is the bare black background, so no
                // tint is drawn on this component.
                menu.putClientProperty("TUTORIAL_RENDERING", Boolean.TRUE);
                assertEquals(Color.BLACK.getRGB(), corner(paint(menu)));
            } finally {
                UiSettings.tutorialActive = false;
            }
        });
    }

    /**
     * Paints the component into an ARGB image of its current size; a zero width or height makes
     * the BufferedImage constructor throw, which is why the menu is sized first.
     */
    static BufferedImage paint(Component c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    static int corner(BufferedImage image) {
        // Samples two pixels in from the right edge and one down from the top.
        return image.getRGB(image.getWidth() - 2, 1);
    }
}
