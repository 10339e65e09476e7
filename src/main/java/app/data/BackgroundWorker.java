/*
 * SwingWorker that forwards its background work, completion and chunk processing to the
 * BackgroundTask stored in task.
 */
package app.data;

import java.util.List;

import javax.swing.SwingWorker;

@SuppressWarnings({ "unchecked", "rawtypes" })
class BackgroundWorker extends SwingWorker {
	// Must be set before execute, because every override calls through it.
	BackgroundTask task;

	@Override
	protected Object doInBackground() {
		return this.task.doInBackground();
	}

	@Override
	protected void done() {
		this.task.done();
	}

	@Override
	protected void process(final List chunks) {
		this.task.process(chunks);
	}
}
