/*
 * Action that dispatches its event to a stored window and then shows that window through
 * WindowUtils.
 */
package app.data;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.Action;

@SuppressWarnings("serial")
public class WindowOpener<T extends Window> extends ActionBase implements WindowSupplier<T> {
	/**
	 * A weak reference, so the opener alone does not keep the window alive; getWindow returns null
	 * if no window was set or it has been collected.
	 */
	private WeakReference<T> windowRef;

	protected WindowOpener() {
		super();
	}

	@Override
	public void actionPerformed(final ActionEvent ev) {
		ActionDispatcher.dispatch(ev, getWindow());
		WindowUtils.showWindow(getWindow());

	}

	@Override
	public T getWindow() {
		return this.windowRef != null ? this.windowRef.get() : null;
	}

	public void setWindow(final T shell) {
		this.windowRef = new WeakReference<>(shell);
	}

	@Override
	public String toString() {
		return "frame opener named \"" + getValue(Action.NAME) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
