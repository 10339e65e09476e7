package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Utility methods for managing <code>Container</code>s and <code>Window</code>s.
 *
 */

public final class WindowUtils {

    private static final Logger logger =
            Logger.getLogger(WindowUtils.class.getName());

    private WindowUtils() { }

    // cache of the screen insets per graphics configuration, only used when insetsCached is set
    private static boolean insetsCached = false;
    private static final Map<GraphicsConfiguration, Insets> insetsCache = new HashMap<>();

    private static final Insets defaultInsets = new Insets(0, 100, 50, 100);

    public static final Color accentColor = new Color(210, 160, 100);

    public static int defaultIndex = -1;

    /**
     * Finds the visible frame that lies closest in the given arrow key direction.
     * Returning null means that no such frame exists or the direction is not an arrow key code.
     */
    public static Window findFrameInDirection(Window crt, int dir) {
        Rectangle rect1, rect2;

        Frame[] frameList = Frame.getFrames();

        // The frame with the smallest weighted distance wins. Frames that are hidden or equal to
        // crt are never candidates.
        double minDistance = Double.MAX_VALUE;
        double distance, angle;
        int posH, posV;
        Window closest = null;
        Point src, dest;

        rect1 = crt.getBounds();
        for (Frame frame : frameList) {
            if ((frame == crt) || (! frame.isVisible())) {
                continue;
            }

            rect2 = frame.getBounds();

            switch (dir) {
                case KeyEvent.VK_LEFT:
                    if (rect2.x < rect1.x) {
                        // compute direction (normal vector between the two centers)
                        posV = rect1.y + rect1.height / 2;

                        dest = new Point();

                        // compute destination point of the direction on the second rectangle
                        dest.x = (Math.abs(rect2.x + rect2.width - rect1.x) < Math.abs(rect2.x - rect1.x)) ? (rect2.x + rect2.width) : rect2.x;

                        // A 10 pixel band around the target's vertical edges still counts as level
                        // with the source centre, so nearly aligned frames are reached straight
                        // across.
                        if (posV >= (rect2.y - 10) && (posV <= (rect2.y + rect2.height + 10))) {
                            // y-projection is on the bounds
                            dest.y = posV;
                        } else if (posV < (rect2.y - 10)) {
                            // y projection is above the top bound
                            dest.y = rect2.y;
                        } else {
                            // y projection is below the bottom bound
                            dest.y = rect2.y + rect2.height;
                        }

                        src = new Point(rect1.x, posV);

                        // compute distance between the points
                        distance = Point2D.distance(src.x, src.y, dest.x, dest.y);

                        // compute angle between the normal direction and the horizontal reference axis
                        if (posV == dest.y) {
                            angle = 0d;
                        } else {
                            angle = Math.abs(Math.acos((rect1.x - dest.x) / distance));
                        }

                        // Angles are in radians. Candidates more than this far off the horizontal
                        // are not in the chosen direction and are skipped.
                        if (angle > 1.05) {
                            continue;
                        } else {
                            // Dividing by the cosine makes off-axis frames count as farther away.
                            // For example, a distance of 100 at an angle of 0.5 ranks as about
                            // 113.9, so a frame straight ahead usually wins.
                            distance /= Math.cos(angle);
                        }

                        if (distance < minDistance) {
                            closest = frame;
                            minDistance = distance;
                        }
                    }
                    break;

                case KeyEvent.VK_UP:
                    if (rect2.y < rect1.y) {
                        // compute direction (normal vector between the two centers)
                        posH = rect1.x + rect1.width / 2;

                        dest = new Point();

                        // compute destination point of the direction on the second rectangle
                        if (posH >= (rect2.x - 10) && (posH <= (rect2.x + rect2.width + 10))) {
                            // x-projection is on the bounds
                            dest.x = posH;
                        } else if (posH < (rect2.x - 10)) {
                            // x projection is to the left of the left bound
                            dest.x = rect2.x;
                        } else {
                            // x projection is to the right of the right bound
                            dest.x = rect2.x + rect2.width;
                        }

                        dest.y = rect2.y;
                        src = new Point(posH, rect1.y);

                        // compute distance between the points
                        distance = Point2D.distance(src.x, src.y, dest.x, dest.y);

                        // compute angle between the normal direction and the horizontal reference axis
                        angle = Math.abs(Math.asin((rect1.y - dest.y) / distance));

                        // Angles are in radians. For vertical moves the angle is measured from the
                        // horizontal, so candidates below this limit lie too far to the side and
                        // are skipped.
                        if (angle < Math.PI / 2 - 1.05) {
                            continue;
                        } else {
                            distance /= Math.sin(angle);
                        }

                        if (distance < minDistance) {
                            closest = frame;
                            minDistance = distance;
                        }
                    }
                    break;

                case KeyEvent.VK_RIGHT:
                    if ((rect2.x + rect2.width) > (rect1.x + rect1.width)) {
                        // compute direction (normal vector between the two centers)
                        posV = rect1.y + rect1.height / 2;

                        dest = new Point();

                        // compute destination point of the direction on the second rectangle
                        dest.x = (Math.abs(rect2.x + rect2.width - rect1.x - rect1.width) < Math.abs(rect2.x - rect1.x - rect1.width)) ? (rect2.x + rect2.width) : rect2.x;

                        if (posV >= (rect2.y - 10) && (posV <= (rect2.y + rect2.height + 10))) {
                            // y-projection is on the bounds
                            dest.y = posV;
                        } else if (posV < (rect2.y - 10)) {
                            // y projection is above the top bound
                            dest.y = rect2.y;
                        } else {
                            // y projection is below the bottom bound
                            dest.y = rect2.y + rect2.height;
                        }

                        src = new Point(rect1.x + rect1.width, posV);

                        // compute distance between the points
                        distance = Point2D.distance(src.x, src.y, dest.x, dest.y);

                        // compute angle between the normal direction and the horizontal reference axis
                        if (posV == dest.y) {
                            angle = 0.0d;
                        } else {
                            angle = Math.abs(Math.acos((dest.x - rect1.x - rect1.width) / distance));
                        }

                        if (angle > 1.05) {
                            continue;
                        } else {
                            distance /= Math.cos(angle);
                        }

                        if (distance < minDistance) {
                            closest = frame;
                            minDistance = distance;
                        }
                    }
                    break;

                case KeyEvent.VK_DOWN:
                    if (rect2.y > rect1.y) {
                        // compute direction (normal vector between the two centers)
                        posH = rect1.x + rect1.width / 2;

                        dest = new Point();

                        // compute destination point of the direction on the second rectangle
                        if (posH >= (rect2.x - 10) && (posH <= (rect2.x + rect2.width + 10))) {
                            // x-projection is on the bounds
                            dest.x = posH;
                        } else if (posH < (rect2.x - 10)) {
                            // x projection is to the left of the left bound
                            dest.x = rect2.x;
                        } else {
                            // x projection is to the right of the right bound
                            dest.x = rect2.x + rect2.width;
                        }

                        dest.y = rect2.y;
                        src = new Point(posH, rect1.y);

                        // compute distance between the points
                        distance = Point2D.distance(src.x, src.y, dest.x, dest.y);

                        // compute angle between the normal direction and the horizontal reference axis
                        angle = Math.abs(Math.asin((dest.y - rect1.y) / distance));

                        // Same limit as for VK_UP: candidates too far to the side are skipped, and
                        // the rest are weighted by the sine.
                        if (angle < Math.PI / 2 - 1.05) {
                            continue;
                        } else {
                            distance /= Math.sin(angle);
                        }

                        if (distance < minDistance) {
                            closest = frame;
                            minDistance = distance;
                        }
                    }
                    break;

                default:
                    // An unknown key code returns null as soon as any other visible frame is seen.
                    // With no such frame the loop ends and null is returned as well.
                    return null;
            }
        }

        return closest;
    }

    /**
     * Restores an iconified <code>Frame</code> to its normal state.
     * @param frame the <code>Frame</code> to restore
     */
    public static void unmaximize(Frame frame) {
        // Only iconified frames change. Setting NORMAL also clears any maximized bits.
        if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(Frame.NORMAL);
        }
    }

    /**
     * Creates a non-opaque panel with a <code>GridBagLayout</code>.
     */
    public static JPanel createTransparentPanel() {
        JPanel transparentPanel = new JPanel(new GridBagLayout());
        transparentPanel.setOpaque(false);
        return transparentPanel;
    }

    /**
     * Creates a non-opaque, read-only text pane.
     */
    public static JTextPane createTextPane(String text, int alignment, int padding) {
        return WindowUtils.createTextPane(text, alignment, padding, false);
    }

    /**
     * Creates a non-opaque, read-only text pane.
     */
    public static JTextPane createTextPane(String text, int alignment, int padding, boolean bold) {
        return WindowUtils.createStyledTextPane(text, alignment, padding, bold, null);
    }

    /**
     * Creates a styled non-opaque, read-only text pane.
     */
    public static JTextPane createStyledTextPane(String text, int alignment, int padding, boolean bold, AttributeSet textstyle) {
        JTextPane textPane = new TextPane(new DefaultStyledDocument(), alignment, padding, bold, textstyle);

        // transparent and read-only
        textPane.setOpaque(false);
        textPane.setEditable(false);
        textPane.setFocusable(false);

        // never move the caret on document updates
        DefaultCaret caret = (DefaultCaret)textPane.getCaret();
        caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

        textPane.setText(text);

        return textPane;
    }

    /**
     * Creates a nicely configured <code>JTextPane</code> instance suitable for HTML rendering.
     * @param text HTML text to be rendered
     * @param width width of the output
     * @param leftIndent indentation of the first line of output
     * @param indent indentation of the followup lines of output
     * @param rightIndent right indentation of all lines of output
     * @param alignment alignment value like StyleConstants::setAlignment()
     * @param hyperlinkListener listener for hyperlinks of the text
     */
    public static JTextPane createHtmlPane(String text, float width, int leftIndent, int indent, int rightIndent, Integer alignment, HyperlinkListener hyperlinkListener) {
        return WindowUtils.createHtmlPane(text, width, leftIndent, indent, rightIndent, alignment, hyperlinkListener, false, null);
    }

    public static JTextPane createHtmlPane(String text, float width, int leftIndent, int indent, int rightIndent, Integer alignment, HyperlinkListener hyperlinkListener, boolean resizePane, JComponent parent) {
        JTextPane textPane = WindowUtils.createHtmlPaneWithColor(text, width, leftIndent, indent, rightIndent, alignment, null, resizePane, parent);
        // Only the listener and resizing are added on top of the plain HTML pane. A null listener
        // is allowed.
        if (hyperlinkListener != null) {
            textPane.addHyperlinkListener(hyperlinkListener);
        }

        // add a listener for the parent to resize the pane when necessary
        if (resizePane && (parent != null)) {
            // Registered only when both resizePane and parent are given.
            parent.addComponentListener(new PaneResizeListener(textPane));
        }

        return textPane;
    }

    /**
     * Creates a nicely configured colored <code>JTextPane</code> instance suitable for HTML rendering.
     * @param text HTML text to be rendered
     * @param width width of the output
     * @param leftIndent indentation of the first line of output
     * @param indent indentation of the followup lines of output
     * @param rightIndent right indentation of all lines of output
     * @param alignment alignment value like StyleConstants::setAlignment()
     * @param color the text color. The default color is used if this value is null
     */
    public static JTextPane createHtmlPaneWithColor(String text, float width, int leftIndent, int indent, int rightIndent, Integer alignment, Color color, boolean resizePane, JComponent parent) {
        JTextPane textPane = new HtmlTextPane(new DefaultStyledDocument(), width, leftIndent, indent, rightIndent, alignment, resizePane, parent, color);
        textPane.setContentType("text/html");

        // never move the caret on document updates
        DefaultCaret caret = (DefaultCaret)textPane.getCaret();
        caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

        textPane.setEditable(false);
        textPane.setFocusable(false);

        // transparent background
        textPane.setOpaque(false);
        textPane.setMargin(new Insets(0, 0, 0, 0));

        textPane.setText(text);

        // align the components if requested
        if (alignment != null) {
            StyledDocument doc = textPane.getStyledDocument();
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            StyleConstants.setAlignment(attrs, alignment);
            doc.setParagraphAttributes(0, doc.getLength(), attrs, false);
        }

        return textPane;
    }

    /**
     * Looks for the first <code>Frame</code> ancestor of a <code>Component</code>.
     * @param component the <code>Component</code> to track back
     */
    public static Frame getAncestorFrame(Component component) {
        // Walks the parent chain up to the first Frame, returning null when there is none.
        if (component == null) {
            return null;
        } else if (component instanceof Frame) {
            return (Frame)component;
        } else {
            return WindowUtils.getAncestorFrame(component.getParent());
        }
    }

    /**
     * Propagates the selection state of a toggle button to the <code>enabled</code> property of the associated components
     * @param toggleButton the toggle button containing the button state
     * @param controlledComponents the components to follow the state of the button
     */
    public static void linkEnabledToButton(final JToggleButton toggleButton, JComponent... controlledComponents) {
        // by default don't uncheck the disabled checkboxes and recursively disable inner components
        WindowUtils.linkEnabledToButton(toggleButton, false, true, controlledComponents);
    }

    /**
     * Propagates the selection state of a toggle button to the <code>enabled</code> property of the associated components.
     * It makes sense to use this property when a series of component are enabled by a dedicated checkbox
     * @param toggleButton the toggle button containing the button state
     * @param controlledComponents the components to follow the state of the button
     * @param uncheckDisabled uncheck the selected checkboxes among the components when the button is not selected
     * @param recursive recursively disable all inner components of the components embedded in <code>controlledComponents</code>
     */
    public static void linkEnabledToButton(final JToggleButton toggleButton, final boolean uncheckDisabled, final boolean recursive, JComponent... controlledComponents) {
        // add selection listener for the current button
        toggleButton.addItemListener((ItemEvent itemEvent) -> {
            // The listener fires only on state changes. The initial state is therefore applied
            // separately after registration.
            for (JComponent checkComponent : controlledComponents) {
                // if the component must be unchecked when its predecessor looses its selected status then do the uncheck
                if (uncheckDisabled && (itemEvent.getStateChange() != ItemEvent.SELECTED)) {
                    if (checkComponent instanceof JCheckBox) {
                        if (((JCheckBox)checkComponent).isSelected()) {
                            ((JCheckBox)checkComponent).doClick();
                        }
                    }
                }

                // follow the selection state of the button
                checkComponent.setEnabled(itemEvent.getStateChange() == ItemEvent.SELECTED);

                if (recursive) {
                    WindowUtils.setEnabledRecursive(checkComponent, itemEvent.getStateChange() == ItemEvent.SELECTED);
                }

                // schedule a redraw of each button
                SwingUtilities.invokeLater(() -> {
                    // repaint the parent if available
                    if (checkComponent.getParent() != null) {
                        checkComponent.getParent().repaint();
                    } else {
                        checkComponent.repaint();
                    }
                });
            }
        });

        // make an initial setup
        boolean checkState = toggleButton.isSelected();

        for (JComponent checkComponent : controlledComponents) {
            // if the component must be unchecked when its predecessor looses its selected status then do the uncheck
            if (uncheckDisabled && !checkState) {
                if (checkComponent instanceof JCheckBox) {
                    if (((JCheckBox)checkComponent).isSelected()) {
                        ((JCheckBox)checkComponent).doClick();
                    }
                }
            }

            // follow the selection state of the button
            checkComponent.setEnabled(checkState);

            if (recursive) {
                WindowUtils.setEnabledRecursive(checkComponent, checkState);
            }

            checkComponent.repaint();
        }
    }

    /**
     * Propagates the <code>enabled</code> status for the inner components of a container.
     * @param container the container whose inner components state must be set
     * @param state the <code>enabled</code> state to use
     */
    public static void setEnabledRecursive(Container container, boolean state) {
        boolean doAction;
        Boolean permanentEnable;

        for (Component component : container.getComponents()) {
            // by default apply the state to the component
            doAction = true;

            // this is a special behaviour
            if (component instanceof JComponent) {
                // A JComponent with a Boolean PERMANENT_ENABLE client property keeps that value
                // whatever the state is, but its children are still visited. A non-Boolean value
                // makes this cast throw.
                permanentEnable = (Boolean)(((JComponent)component).getClientProperty("PERMANENT_ENABLE"));
                if (permanentEnable != null) {
                    // ensure a permanent enable state if necessary
                    component.setEnabled(permanentEnable);
                    doAction = false;
                }
            }

            if (doAction) {
                if (component.isEnabled() != state) {
                    component.setEnabled(state);
                }
            }

            // Every Swing component is a Container, so the walk reaches the whole subtree.
            if (component instanceof Container) {
                // check children
                WindowUtils.setEnabledRecursive((Container)component, state);
            }
        }
    }

    /**
     * Positions the popup near the current mouse pointer position
     * @param popup the popup window to be displayed
     * @param prefBorder <code>SwingConstants.RIGHT</code> to try the right side of the pointer first, otherwise the left side is tried first
     */
    public static void positionNearPointer(Component popup, int prefBorder) {
        // minimum distance in pixels between mouse and popup
        int minDistance = 20;
        final GraphicsConfiguration gc;

        try {
            // Any failure to read the pointer leaves the popup where it is.
            gc = MouseInfo.getPointerInfo().getDevice().getDefaultConfiguration();
        } catch (final Exception ex) {
            logger.log(Level.WARNING, "ITF#36361 Cannot get mouse pointer infos", ex);
            return;
        }

        final Rectangle screenBounds = gc.getBounds();
        final Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        screenBounds.setLocation(screenBounds.x + screenInsets.left, screenBounds.y + screenInsets.top);
        screenBounds.setSize(screenBounds.width - screenInsets.left - screenInsets.right, screenBounds.height - screenInsets.top - screenInsets.bottom);

        Dimension popupSize = popup.getSize();
        if ((popupSize == null) || (popupSize.width == 0 && popupSize.height == 0)) {
            popupSize = popup.getPreferredSize();
        }

        Point p = MouseInfo.getPointerInfo().getLocation();
        // Each side needs the popup width plus a 20 pixel gap between the pointer and the screen
        // edge.
        boolean leftFits = (p.x - popupSize.width - minDistance) >= screenBounds.x;
        boolean rightFits = (p.x + popupSize.width + minDistance) <= (screenBounds.x + screenBounds.width);

        int firstX, secondX;
        boolean firstFits, secondFits;
        if (prefBorder == SwingConstants.RIGHT) {
            // open popup on the right as first try
            firstX = p.x + minDistance;
            firstFits = rightFits;
            secondX = p.x - popupSize.width - minDistance;
            secondFits = leftFits;
        } else {
            // open popup on the left as first try
            firstX = p.x - popupSize.width - minDistance;
            firstFits = leftFits;
            secondX = p.x + minDistance;
            secondFits = rightFits;
        }

        int x, y;
        // Order of tries: the preferred side, the other side, above, below, and finally the left
        // screen edge.
        if (firstFits) {
            // the preferred side fits
            x = firstX;
            y = computeCenteredY(screenBounds, popupSize, p);
        } else if (secondFits) {
            // the other side fits instead
            x = secondX;
            y = computeCenteredY(screenBounds, popupSize, p);
        } else if ((p.y - popupSize.height - minDistance) >= screenBounds.y) {
            // there's enough space on top
            x = Math.max(Math.min(screenBounds.x + screenBounds.width - popupSize.width, p.x - popupSize.width / 2), screenBounds.x);
            y = p.y - popupSize.height - minDistance;
        } else if ((p.y + popupSize.height + minDistance) <= (screenBounds.y + screenBounds.height)) {
            // there's enough space on bottom
            x = Math.max(Math.min(screenBounds.x + screenBounds.width - popupSize.width, p.x - popupSize.width / 2), screenBounds.x);
            y = p.y + minDistance;
        } else {
            // fall back to the left screen border
            x = screenBounds.x;
            y = computeCenteredY(screenBounds, popupSize, p);
        }
        popup.setLocation(x, y);
    }

    /**
     * Helper method for {@link #positionNearPointer(Component, int)}.
     * @param screenBounds the bounds of the current screen (minus insets)
     * @param popupSize the size of the popup
     * @param p the position of the pointer
     * @return the y position of the popup, vertically centered on the pointer and inside the screen bounds
     */
    protected static int computeCenteredY(Rectangle screenBounds, Dimension popupSize, Point p) {
        // Centred on the pointer but kept inside the screen. Example: screen y 0, height 1000,
        // popup 200, pointer at 950 gives min(850, 800) = 800.
        int y = Math.min(p.y - popupSize.height / 2, screenBounds.y + screenBounds.height - popupSize.height);
        y = Math.max(screenBounds.y, y);
        return y;
    }

    public static Insets getCachedInsets(GraphicsConfiguration gc, Toolkit tk) {
        // Entries are filled on the first request per configuration and kept from then on.
        if (insetsCached) {
            Insets insets = insetsCache.get(gc);
            if (insets == null) {
                insets = tk.getScreenInsets(gc);
                insetsCache.put(gc, insets);
            }
            return insets;
        } else {
            return tk.getScreenInsets(gc);
        }
    }

    /**
     * Return true if the background of the current desktop is perceived as a dark color
     */
    public static boolean isDesktopDark() {
        // Darkness above 100 counts as dark.
        return (ColorUtils.getDarkness(UIManager.getColor("desktop")) > 100);
    }

    /**
     * Shows and raises a given window.<br/>
     * @param win Window to show and focus
     */
    public static void showWindow(Window win) {
        if (win instanceof ManagedWindow) {
            if (!win.isVisible() && SwingUtilities.isEventDispatchThread()) {
                // Runs on the EDT only; a call from another thread reaches it in the rescheduled
                // call below, while the window is still hidden.
                ManagedWindowHelper.beforeShow((ManagedWindow)win);
            }
        }

        // Showing and raising must happen on the EDT, so calls from other threads re-enter this
        // method there.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> {
                WindowUtils.showWindow(win);
            }
            );
        } else {
            if (!win.isVisible()) {
                win.setVisible(true);
            } else if (win instanceof Frame) {
                WindowUtils.unmaximize((Frame)win);
            }

            win.toFront();
        }
    }

    public static void applyDesktopHints(Graphics g) {
        // Holds the desktop's text rendering hints. The map is null when the platform provides
        // none.
        java.util.Map renderingHintsMap = (java.util.Map) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
        if ((renderingHintsMap != null) && (g instanceof Graphics2D)) {
            ((Graphics2D)g).addRenderingHints(renderingHintsMap);
        }
    }

    public static void keepWindowOnScreen(Window window, boolean isCheckboxChecked) {
        if (!isCheckboxChecked) {
            return;
        }

        // configuration is the current configuration where the mouse is located (additional monitor)
        final GraphicsConfiguration gc;

        try {
            gc = MouseInfo.getPointerInfo().getDevice().getDefaultConfiguration();
        } catch (final Exception ex) {
            logger.log(Level.WARNING, "Cannot get mouse pointer infos", ex);
            return;
        }

        // show() window under Windows
        boolean modal = false;
        if (Platform.isWindows) {
            // A modal dialog's show() blocks until it is hidden. Modality is switched off so the
            // call returns and the window gets real bounds before it is moved.
            if (window instanceof JDialog) {
                // disable modality temporarily
                modal = ((JDialog)window).isModal();
                ((JDialog)window).setModal(false);
            }
            window.show();
        }

        // actual adjustments
        try {
            // Check if the Window is on screen
            Point p = window.getLocation();

            // rectangle defining the area of the current monitor (needed in multi monitor mode)
            Rectangle screenBounds = gc.getBounds();
            // Only a window whose top-left corner lies outside the pointer's screen is moved.
            if (!screenBounds.contains(p)) {
                // clamp the location to the bounds of the window's current screen
                Rectangle windowScreenBounds = window.getGraphicsConfiguration().getBounds();
                p.x = Math.max(Math.min(p.x, windowScreenBounds.x + windowScreenBounds.width), windowScreenBounds.x);
                p.y = Math.max(Math.min(p.y, windowScreenBounds.y + windowScreenBounds.height), windowScreenBounds.y);

                // map the relative position onto the screen of the mouse pointer
                p.x = screenBounds.x + Math.min(screenBounds.width - window.getWidth(), (int)(screenBounds.width * ((float)(p.x - windowScreenBounds.x) / windowScreenBounds.width)));
                p.y = screenBounds.y + Math.min(screenBounds.height - window.getHeight(), (int)(screenBounds.height * ((float)(p.y - windowScreenBounds.y) / windowScreenBounds.height)));

                // keep the window out of the screen insets
                Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
                p.x = Math.max(p.x, screenBounds.x + screenInsets.left);
                p.y = Math.max(p.y, screenBounds.y + screenInsets.top);

                window.setLocation(p);
            }
        } catch (final Exception ex) {
            // fall back to centering the window on the screen
            window.setLocationRelativeTo(null);
        }

        // hide() window again under Windows and restore the modality
        if (Platform.isWindows) {
            // Hidden again so the caller decides when it appears, and the earlier modality is
            // restored.
            window.hide();
            if (window instanceof JDialog) {
                ((JDialog)window).setModal(modal);
            }
        }
    }

    /**
     * Highlight matches of a string in a <code>JTextComponent</code>. When <code>allWords</code> = true
     * and a word of more than one character is not found, nothing is highlighted and the
     * existing highlights are kept. Otherwise the previous highlights are cleared.
     * @param component <code>JTextComponent</code> indicates the text component
     * @param match <code>String</code> indicates the string value to highlight
     * @param caseInsensitive <code>boolean</code> enables case insensitive search
     * @param allWords <code>boolean</code> true = all words need to match, false = any word matches
     * @param highlightcolor the color to highlight text with
     * @return <code>boolean</code> true = a match was found, False = no match was found or <code>component</code> or <code>match</code> is null
     */
    public static boolean highlightMatches(JTextComponent component, String match, boolean caseInsensitive, boolean allWords, Color highlightcolor) {
        if (match == null || component == null) {
            return false;
        }

        match = match.trim();
        if (match.isEmpty()) {
            return false;
        }

        // normalize the input text
        if (caseInsensitive) {
            match = TextUtils.normalize(match.toLowerCase());
        }

        // normalize the content of the component
        String text = caseInsensitive ? (TextUtils.normalize(component.getText()).toLowerCase()) : (component.getText());

        // Split on single spaces only, so repeated spaces produce empty words, which the length
        // check below ignores.
        String[] words = match.split(" ");

        // check if all words are found (i.e. only do this in case the option is switched)
        if (allWords) {
            for (String word : words) {
                if (word.length() > 1) {
                    if (!(text.contains(word))) {
                        // no highlight should be done and no need to do anything
                        return false;
                    }
                }
            }
        }

        // clear all previous highlights
        Highlighter highlighter = component.getHighlighter();
        highlighter.removeAllHighlights();

        boolean oneMatchFound = false;
        int st, end;

        for (String word : words) {
            // don't take care of spaces and words which have only one character
            if (word.length() > 1) {
                st = text.indexOf(word);
                while (st >= 0) {
                    end = st + word.length();

                    try {
                        highlighter.addHighlight(st, end, new HighlightPainter(highlightcolor));
                    } catch (BadLocationException ex) {
                        // ignore error
                    }

                    // continue to search for further matches
                    st = text.indexOf(word, st + 1);

                    oneMatchFound = true;
                }
            }
        }

        return oneMatchFound;
    }

    public static boolean isMouseOver(Component c) {
        // Checked first because getLocationOnScreen throws for a component that is not showing.
        if (!c.isShowing()) {
            return false;
        }
        if (c instanceof JTable) {
            // For tables, the result is also null when the table is covered by another window.
            return c.getMousePosition() != null;
        }
        Point screenPos = MouseInfo.getPointerInfo().getLocation();
        Point p = c.getLocationOnScreen();
        return new Rectangle(p.x, p.y, c.getWidth(), c.getHeight()).contains(screenPos);
    }

    /**
     * Only the component and its direct parent are checked, and only a Boolean.TRUE value counts.
     */
    public static boolean hasClientFlag(Component component, String clientPropName) {
        if (component instanceof JComponent) {
            if (Boolean.TRUE.equals(((JComponent)component).getClientProperty(clientPropName))) {
                return true;
            }
        }
        Component p = component.getParent();
        if (p instanceof JComponent) {
            if (Boolean.TRUE.equals(((JComponent)p).getClientProperty(clientPropName))) {
                return true;
            }
        }
        return false;
    }

    /** Shows the popup below the invoker.
     */
    public static void showPopup(JPopupMenu popup, Component invoker) {
        showPopup(popup, invoker, null);
    }

    /**
     * Shows a dialog at the location of the <b>invoker</b>.
     */
    public static void showDialogAt(JDialog dialog, Component invoker) {
        Point location = computePopupLocation(dialog, invoker, null, null);
        // A Popup2 is shown through its own show with the location relative to the invoker.
        if (dialog instanceof Popup2) {
            ((Popup2)dialog).show(invoker, location.x, location.y);
        } else {
            dialog.setLocation(location);
            dialog.setVisible(true);
        }
    }

    /** Shows the popup at the given location, adding an offset [2,2] to the position.
     */
    public static void showPopup(JPopupMenu popup, Component invoker, Point location) {
        showPopup(popup, invoker, location, null);
    }

    public static void showPopup(JPopupMenu popup, Component invoker, Point location, Rectangle excluded) {
        try {
            Point newLocation = computePopupLocation(popup, invoker, location, excluded);
            popup.show(invoker, newLocation.x, newLocation.y);
        } catch (IllegalComponentStateException ex) {
            // invoker isn't in the visible hierarchy
            // don't throw an exception in such a case
        }
    }

    /**
     * Compute the location of the popup.
     */
    public static Point computePopupLocation(final Container popup, Component invoker, Point location, Rectangle extraExcluded) {
        return computePopupLocation(popup, invoker, invoker.getSize(), location, extraExcluded);
    }

    public static Point computePopupLocation(final Container popup, Component invoker, Dimension invokerSize, Point location, Rectangle extraExcluded) {
        // If location is null then the popup is placed below the invoker
        // If location is given then popup will be closer to the point while in the screen
        boolean popupUnderInvoker = (location == null);

        // Throws IllegalComponentStateException when the invoker is not showing. showPopup
        // swallows it, but showDialogAt does not.
        Point invokerLocation = invoker.getLocationOnScreen();

        if (location == null) {
            location = new Point(invokerLocation.x, invokerLocation.y + invokerSize.height);
        } else {
            // The caller's Point is shifted in place, so the same instance comes back adjusted.
            location.x += 2;
            location.y += 2;
        }

        GraphicsConfiguration gc = getConfigurationAt(invoker, location);
        Rectangle screenRect;

        if (gc != null) {
            screenRect = gc.getBounds();
        } else {
            screenRect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        }

        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        screenRect.x += screenInsets.left;
        screenRect.y += screenInsets.top;
        screenRect.width -= (screenInsets.left + screenInsets.right);
        screenRect.height -= (screenInsets.top + screenInsets.bottom);

        // Compute the popup size
        Dimension popupSize = popup.getSize();
        // A popup menu not yet shown may report a zero size, so the larger of the actual and
        // preferred sizes is used.
        if (popup instanceof JPopupMenu) {
            Dimension preferredSize = popup.getPreferredSize();
            // Get biggest size
            popupSize.width = Math.max(popupSize.width, preferredSize.width);
            popupSize.height = Math.max(popupSize.height, preferredSize.height);
        }

        if ((location.x + popupSize.width) > (screenRect.x + screenRect.width)) {
            // Part of menu is outside the screen, try to avoid it by putting it on the left of the mouse/invoker
            location.x -= popupSize.width;
            if (popupUnderInvoker) {
                // Below an invoker, the popup's right edge is lined up with the invoker's right
                // edge. Example: invoker at 1800 that is 100 wide and a popup 300 wide give 1600,
                // so the popup ends at 1900.
                location.x += invokerSize.getWidth();
            } else {
                location.x -= 4;
            }

            // Check again that it does not go out of bounds at left
            if (location.x < screenRect.x) {
                location.x = screenRect.x;
            }
        }
        if ((location.y + popupSize.height) > (screenRect.y + screenRect.height)) {
            // Part of menu is outside the screen, try to avoid it by putting it on top of the mouse/invoker
            // Check first if it does not go out of bounds at top
            if ((location.y - popupSize.height) < screenRect.y) {
                // With no room above either, the popup is first put at the screen bottom. The
                // shifts below then move it up from there.
                location.y = screenRect.y + screenRect.height;
            }
            location.y -= popupSize.height;
            if (popupUnderInvoker) {
                location.y -= invokerSize.getHeight();
            } else {
                location.y -= 4;
            }
            // correction for complex button
            if (invoker instanceof IconButton) {
                location.y += 1;
            }
        } else {
            // Popup shall be tangent to button
            if ((invoker instanceof IconButton) && ((popup instanceof JPopupMenu) || (popup instanceof JDialog))) {
                location.y -= 1;
            }
        }

        // Keep the popup away from the excluded area
        if (extraExcluded != null && (location.x <= (extraExcluded.x + extraExcluded.width)) && ((location.x + popupSize.width) >= extraExcluded.x)) {
            // Put the popup on side farest from excluding
            if (location.x < extraExcluded.x) {
                // Putting at left
                location.x = location.x - ((location.x + popupSize.width) - extraExcluded.x);
            } else {
                // Putting at right
                location.x = location.x + ((extraExcluded.x + extraExcluded.width) - location.x);
            }
        }

        // Convert popup coordinate from screen based to local coordinates for JPopupMenu
        if (popup instanceof JPopupMenu) {
            // JPopupMenu.show takes coordinates relative to the invoker, so the screen location is
            // converted here.
            location.x -= invokerLocation.x;
            location.y -= invokerLocation.y;
        } else if (popupUnderInvoker && popup instanceof JDialog && (invoker instanceof JComponent) && Boolean.TRUE.equals(((JComponent)invoker).getClientProperty("HEADER"))) {
            // A dialog under a HEADER invoker is nudged one pixel back toward the invoker.
            if (location.x >= invokerLocation.x) {
                location.x -= 1;
            } else {
                location.x += 1;
            }
            if (location.y >= invokerLocation.y) {
                location.y -= 1;
            }
        }

        if ((invoker != null) && (invoker.getGraphicsConfiguration() != null)) {
            // On Linux the screen top is expressed relative to the invoker's location before
            // clamping.
            if (SystemInfo.isLinux) {
                // keep the popup below the top of the invoker's screen, relative to the invoker location
                location.y = Math.max(location.y, invoker.getGraphicsConfiguration().getBounds().y - invokerLocation.y);
            } else {
                // keep the popup below the top of the invoker's screen
                location.y = Math.max(location.y, invoker.getGraphicsConfiguration().getBounds().y);
            }
        }

        return location;
    }

    /**
     * Finds the first {@link GraphicsConfiguration} (of a physical top screen device) which bounds
     * contains the specified location. If no such component, then <b>component</b> {@link Component#getGraphicsConfiguration()} is returned.
     */
    public static GraphicsConfiguration getConfigurationAt(Component component, Point location) {
        // Check if the invoker GC is the best one
        GraphicsConfiguration gc = null;
        for (GraphicsDevice gd : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            if (gd.getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration gc2 = gd.getDefaultConfiguration();
                // The first raster screen that contains the point wins. If none matches, the
                // component's own configuration is used, which is null when component is null.
                if (gc2.getBounds().contains(location)) {
                    gc = gc2;
                    break;
                }
            }
        }
        if (gc == null && component != null) {
            gc = component.getGraphicsConfiguration();
        }
        return gc;
    }
}
