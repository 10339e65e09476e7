/*
 * Runs on the event dispatch thread and hands args to the task's process method as a list.
 */
package app.data;

import java.util.Arrays;

@SuppressWarnings("serial")
class ProcessRunnable implements Runnable {
	Object[] args;
	BackgroundTask task;

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		this.task.process(Arrays.asList(this.args));
	}
}
