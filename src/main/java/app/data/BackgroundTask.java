package app.data;

import java.util.List;

public abstract class BackgroundTask<Foreground, Background, Progress> extends ActionBase {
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
