/*
 * Border and listener that flags a component whose input verifier rejects its content. register
 * wraps the component's current border and listens to mouse, motion and, for text fields, document
 * events; unregister removes those listeners and restores the saved border. Every change runs
 * check, which reruns the verifier, colours the text red while it is invalid and revalidates when
 * the state flips. While invalid, paintBorder draws the wrapped border in red with a warning icon.
 * Hovering over or clicking that icon shows the text of the "VERIFIER_ERROR_MESSAGE" client
 * property in a tooltip popup.
 */
package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class VerifierBorder extends MouseAdapter implements MouseMotionListener,
        PropertyChangeListener, Border, DocumentListener {

    final JComponent component;
    /**
     * The border saved by register. While it is null, the insets are zero and no border is
     * painted.
     */
    private Border border;
    private Popup popup;
    /**
     * Set by paintBorder only while invalid, and used for the hit tests of mouse events.
     */
    private Rectangle iconBounds;
    /**
     * Result of the last check; a component starts as valid.
     */
    private boolean invalid = false;
    /**
     * Cursor to restore when the mouse leaves the icon, or null when there is nothing to restore.
     */
    private transient Cursor savedCursor;

    public VerifierBorder(JComponent comp) {
        this.component = comp;
    }

    private boolean isOverIcon(Point point) {
        // invalid is tested first.
        return invalid && iconBounds.contains(point);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        check();
    }

    private void check() {
        // Any shown message is hidden on every change.
        hidePopup();
        boolean oldValue = invalid;
        // Invalid only when a verifier exists, rejects the content and the component is enabled,
        // so a disabled component always counts as valid.
        invalid = component != null && component.getInputVerifier() != null
                && !component.getInputVerifier().verify(component) && component.isEnabled();

        if (invalid) {
            component.setForeground(Color.red);
        } else {
            component.setForeground(
                    UIManager.getColor("TextField.foreground"));
        }

        if (oldValue != invalid) {
            // Revalidated only when the state flips, not on every edit.
            component.revalidate();
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        if (border == null) {
            return new Insets(0, 0, 0, 0);
        } else {
            return border.getBorderInsets(c);
        }
    }

    private void hidePopup() {
        if (popup != null) {
            popup.hide();
        }

        popup = null;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        check();
    }

    @Override
    public boolean isBorderOpaque() {
        if (border == null) {
            return false;
        } else {
            return border.isBorderOpaque();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (isOverIcon(e.getPoint())) {
            // Hiding and then showing moves the popup to the click point, even if it is already
            // visible.
            hidePopup();
            showPopup(e);
        } else {
            hidePopup();
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
        hidePopup();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Check if over the icon
        if (isOverIcon(e.getPoint())) {
            // Save current cursor for restoring later
            if (component.getCursor() != Cursors.POINTER) {
                savedCursor = component.getCursor();
            }

            // Set mouse cursor for the icon
            component.setCursor(Cursors.POINTER);

            // Shows popup only if is not still visible
            if (popup == null) {
                showPopup(e);
            }
        } else {
            hidePopup();

            // The saved cursor is restored once, and then cleared.
            if (savedCursor != null) {
                // Restore cursor
                component.setCursor(savedCursor);
                savedCursor = null;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (border != null) {
            Color lineColor = null;
            // On BorderBase borders the line colour is set to red only for this paint call and put
            // back afterwards, so the wrapped border keeps its own colour.
            if (invalid && border instanceof BorderBase) {
                lineColor = ((BorderBase) border).getLineColor();
                ((BorderBase) border).setLineColor(Color.red);
            }
            border.paintBorder(c, g, x, y, width, height);

            if (invalid && border instanceof BorderBase) {
                ((BorderBase) border).setLineColor(lineColor);
            }
        }

        if (invalid) {
            Shape shape = g.getClip();
            // Left or leading aligned text fields get the icon at the bottom-right corner, all
            // others at the bottom-left. Example: a 200x24 field with a 16x16 icon gives (184, 8)
            // or (0, 8).
            if (component instanceof JTextField
                    && (((JTextField) component).getHorizontalAlignment() == JTextField.LEFT
                    || ((JTextField) component).getHorizontalAlignment() == JTextField.LEADING)) {
                iconBounds = new Rectangle(component.getWidth() - VerifiedTextFieldUI.WARNING_ICON.getIconWidth(),
                        component.getHeight() - VerifiedTextFieldUI.WARNING_ICON.getIconHeight(),
                        VerifiedTextFieldUI.WARNING_ICON.getIconWidth(), VerifiedTextFieldUI.WARNING_ICON.getIconHeight());
            } else {
                iconBounds = new Rectangle(0, component.getHeight() - VerifiedTextFieldUI.WARNING_ICON.getIconHeight(),
                        VerifiedTextFieldUI.WARNING_ICON.getIconWidth(), VerifiedTextFieldUI.WARNING_ICON.getIconHeight());
            }

            Rectangle iconClip = iconBounds;
            // The icon clip is cut down to the current clip, and the original clip is put back
            // after painting.
            if (shape != null) {
                iconClip = iconBounds.intersection(shape.getBounds());
            }

            g.setClip(iconClip);
            int scale = ScaleUtil.getScale(g);
            // The icon position is multiplied by the ScaleUtil factor before painting.
            VerifiedTextFieldUI.WARNING_ICON.paintIcon(component, g, iconBounds.x * scale, iconBounds.y * scale);
            g.setClip(shape);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // For this property an old message unregisters and a new one registers, so replacing one
        // message with another does both. Any other property, such as enabled, only reruns check.
        if ("VERIFIER_ERROR_MESSAGE".equals(e.getPropertyName())) {
            if (e.getOldValue() != null) {
                unregister();
            }
            if (e.getNewValue() != null) {
                register();
            }

            check();
        } else {
            check();
        }
    }

    public void register() {
        // Guards against wrapping twice, which would save this object as its own inner border.
        if (this == component.getBorder()) {
            return;
        }

        // Saved before the swap so that unregister can restore it.
        border = component.getBorder();
        component.setBorder(this);

        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        if (component instanceof JTextField) {
            ((JTextField) component).getDocument().addDocumentListener(this);
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        check();
    }

    private void showPopup(MouseEvent e) {
        String tipText = (String) component.getClientProperty("VERIFIER_ERROR_MESSAGE");

        if (tipText == null) {
            // No popup unless a message is set.
            return;
        }

        JToolTip tip = component.createToolTip();
        tip.setTipText(tipText);

        Point pos = e.getPoint();
        SwingUtilities.convertPointToScreen(pos, component);

        Rectangle b = new Rectangle(pos, tip.getPreferredSize());
        Rectangle screen = component.getGraphicsConfiguration().getBounds();

        // Keeps the popup on the component's screen. Example: on a screen from 0 to 1920, a
        // 300-wide tip at x 1800 moves to x 1620.
        if (b.x < screen.x) {
            b.x = screen.x;
        } else if ((b.x - screen.x + b.width) > screen.width) {
            b.x = screen.x + Math.max(0, screen.width - b.width);
        }
        if (b.y < screen.y) {
            b.y = screen.y;
        } else if ((b.y - screen.y + b.height) > screen.height) {
            b.y = screen.y + Math.max(0, screen.height - b.height);
        }

        // When tooltips are enabled, the popup is pushed down by the height that the component's
        // own tooltip text would take.
        if (ToolTipManager.sharedInstance().isEnabled()) {
            JToolTip tempTip = component.createToolTip();
            tempTip.setTipText(component.getToolTipText());

            Dimension preferredSize = tempTip.getPreferredSize();
            b.y += preferredSize.height;
        }

        tip.setBounds(b);
        // The popup is placed 20 pixels below the computed y.
        popup = PopupFactory.getSharedInstance().getPopup(component, tip, b.x, b.y + 20);
        popup.show();
    }

    public void unregister() {
        // Does nothing unless this object is still the component's border.
        if (this != component.getBorder()) {
            return;
        }

        component.removeMouseListener(this);
        component.removeMouseMotionListener(this);
        if (component instanceof JTextField) {
            ((JTextField) component).getDocument().removeDocumentListener(this);
        }

        // Puts back the border saved by register.
        component.setBorder(border);
    }
}
