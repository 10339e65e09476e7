package app.data;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask<Foreground, Background, Progress> extends ActionBase {
	/**
	 * Runs doInBackground on a worker thread, then done on the event dispatch thread.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		final BackgroundWorker worker = new BackgroundWorker();
		worker.task = this;
		worker.execute();
	}

	/**
	 * Posts the chunks to the event dispatch thread, where they reach process as one list.
	 */
	@SafeVarargs
	protected final void publish(final Progress... chunks) {
		final ProcessRunnable runnable = new ProcessRunnable();
		runnable.task = this;
		runnable.args = chunks;
		SwingUtilities.invokeLater(runnable);
	}

	protected abstract Background doInBackground();

	/**
	 * Both hooks do nothing unless overridden; only doInBackground must be written.
	 */
	protected void done() {
		// nothing here
	}

	protected void process(final List<Progress> chunks) {
		// nothing here
	}
}
