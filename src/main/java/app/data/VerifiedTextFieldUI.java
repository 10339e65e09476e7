/*
 * Text field UI that works with VerifierBorder. It registers a border object for changes to the
 * verifier error message and the enabled state, makes the field non-opaque and paints its own
 * rounded background, replaces field views with VerifiedFieldView, and adds 2 pixels to the
 * preferred and minimum heights. installUI stores the component before calling the superclass,
 * because the superclass calls installListeners, which needs that component.
 */
package app.data;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.View;

public class VerifiedTextFieldUI extends BasicTextFieldUI {

    public static ComponentUI createUI(JComponent c) {
        return new VerifiedTextFieldUI();
    }
    /**
     * Shared warning icon that VerifierBorder draws and uses for hit testing.
     */
    static final Icon WARNING_ICON = IconType.WARNING.getIcon();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void installListeners() {
        super.installListeners();

        // A new border object is made on each install; it wraps the field's border only once a
        // message change makes it call register.
        borderListener = new VerifierBorder(component);
        component.addPropertyChangeListener("VERIFIER_ERROR_MESSAGE", borderListener);
        component.addPropertyChangeListener("enabled", borderListener);
    }
    protected JComponent component;

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent c) {
        // Must be set before super.installUI, which calls installListeners and create, and those
        // use this field.
        this.component = c;
        super.installUI(c);
        // Non-opaque, so Swing does not fill the background; paintBackground draws it, and only
        // while the field is enabled.
        component.setOpaque(false);

        component.setForeground(UIManager.getColor("TextField.foreground"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintBackground(Graphics g) {
        g.setColor(component.getBackground());

        Graphics2D g2d = (Graphics2D) g;
        int scale = ScaleUtil.getScale(g2d);

        if (scale != 1) {
            // Drawing in device pixels: with scale 2 on a 100x24 field, the graphics is scaled by
            // 0.5, a 199x47 rounded rectangle with 12-pixel arcs is filled, and then the scale is
            // multiplied back by 2.
            g2d.scale(1 / (double) scale, 1 / (double) scale);
        }

        // Without a border the whole area is filled with square corners.
        if (component.getBorder() == null) {
            g2d.fillRect(0, 0, component.getWidth() * scale, component.getHeight() * scale);
        } else {
            g2d.fillRoundRect(0, 0, component.getWidth() * scale - 1, component.getHeight() * scale - 1, 6 * scale, 6 * scale);
        }

        if (scale != 1) {
            g2d.scale(scale, scale);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View create(Element elem) {
        View view = super.create(elem);

        // Only plain field views are replaced; other view types from the superclass are kept.
        if (view instanceof FieldView) {
            return new VerifiedFieldView(this, elem);
        } else {
            return view;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Rectangle getVisibleEditorRect() {
        Rectangle bounds = component.getBounds();

        if (component instanceof JTextField
                && ((JTextField) component).getHorizontalAlignment() != JTextField.RIGHT
                && ((JTextField) component).getHorizontalAlignment() != JTextField.TRAILING) {
            // Fields aligned neither right nor trailing get x = 2, the others x = -2; y is set to
            // 0 in both cases.
            bounds.x = +2;
        } else {
            bounds.x = -2;
        }

        bounds.y = 0;
        return bounds;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintSafely(Graphics g) {
        WindowUtils.applyDesktopHints(g);

        // A disabled field gets no background fill.
        if (getComponent().isEnabled()) {
            paintBackground(g);
        }

        super.paintSafely(g);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();

        // Removes both listeners added in installListeners, then lets the border object put back
        // the saved border if it is still installed.
        component.removePropertyChangeListener("VERIFIER_ERROR_MESSAGE", borderListener);
        component.removePropertyChangeListener("enabled", borderListener);

        borderListener.unregister();
    }
    private VerifierBorder borderListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        if (size == null) {
            return null;
        } else {
            // 2 pixels of extra height; the same is added to the minimum size below.
            return new Dimension(size.width, size.height + 2);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMinimumSize(JComponent c) {
        Dimension size = super.getMinimumSize(c);
        if (size == null) {
            return null;
        } else {
            return new Dimension(size.width, size.height + 2);
        }
    }
}
