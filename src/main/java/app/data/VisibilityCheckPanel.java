/*
 * Panel holding a check box that mirrors and controls a target component's visibility. Changes in
 * the target's visibility, reported through component events, update the box. Toggling the box
 * shows or hides the target. The box is enabled only while the target is, and the panel's contents
 * are enabled only while the box is both selected and enabled.
 */
package app.data;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("nls")
public class VisibilityCheckPanel extends JPanel implements ComponentListener, PropertyChangeListener, ChangeListener {
	private static final Logger logger = Logger.getLogger(VisibilityCheckPanel.class.getName());
	private JComponent target;
	private JCheckBox checkBox;

	public VisibilityCheckPanel(final JComponent target, final JCheckBox checkBox) {
		this.target = target;
		this.checkBox = checkBox;
		// The box starts out matching the target before any listener is registered.
		this.checkBox.setSelected(this.target.isVisible());
		add(this.checkBox);
		this.checkBox.addChangeListener(this);
		this.target.addComponentListener(this);
		// Only the target's "enabled" property changes are listened to.
		this.target.addPropertyChangeListener("enabled", this);
		updateState();
	}

	/**
	 * Acts only when box and target differ; setSelected then fires stateChanged, which finds them
	 * equal and does not call setVisible again.
	 */
	private void syncWithTarget(final ComponentEvent e) {
		if (this.checkBox.isSelected() != this.target.isVisible()) {
			if (VisibilityCheckPanel.logger.isLoggable(Level.FINER)) {
				VisibilityCheckPanel.logger.log(Level.FINER, e.getSource().getClass().getName() + " state " + toString());
			}

			this.checkBox.setSelected(this.target.isVisible());
			updateState();
		}
	}

	@Override
	public void componentHidden(final ComponentEvent e) {
		syncWithTarget(e);
	}

	/**
	 * Moves do not affect visibility, so they are ignored.
	 */
	@Override
	public void componentMoved(final ComponentEvent e) {
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		syncWithTarget(e);
	}

	@Override
	public void componentShown(final ComponentEvent e) {
		syncWithTarget(e);
	}

	protected void updateState() {
		// Enables the panel's contents from the box's selection and enabled state; the box's own
		// enabled state is set from the target afterwards.
		WindowUtils.setEnabledRecursive(this, this.checkBox.isSelected() && this.checkBox.isEnabled());
		this.checkBox.setEnabled(this.target.isEnabled());
		repaint();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Reacts only when the box's enabled state no longer matches the target's.
		if (evt.getSource() == this.target && evt.getPropertyName().equals("enabled") && this.checkBox.isEnabled() != this.target.isEnabled()) {
			updateState();
		}
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		// A disabled box never changes the target's visibility, and nothing is done when box and
		// target already agree.
		if (this.checkBox.isEnabled() && this.checkBox.isSelected() != this.target.isVisible()) {
			if (VisibilityCheckPanel.logger.isLoggable(Level.FINER)) {
				VisibilityCheckPanel.logger.log(Level.FINER, e.getSource().getClass().getName() + " state " + toString());
			}
			this.target.setVisible(this.checkBox.isSelected());
			updateState();
		}
		// The parent is repainted on every state change, even when nothing else happened.
		if (getParent() != null) {
			getParent().repaint();
		}
	}
}
