package app.data;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Handler that keeps published records in memory and reports each one as a
 * property change.
 *
 */
public class RecordBufferHandler extends Handler {

	private final List<LogRecord> records = new ArrayList<>();
	private final List<LogRecord> overflowRecords = new ArrayList<>();

	transient ChangeSupport changeSupport = new ChangeSupport(this);

	public RecordBufferHandler() {
		this(new PlainFormatter());
	}

	public RecordBufferHandler(final Formatter formatter) {
		super();
		this.setLevel(Level.ALL);
		this.setFormatter(formatter);
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Returns the records kept: the first ones, then the rolling window of the latest.
	 */
	public List<LogRecord> getRecords() {
		synchronized (this.overflowRecords) {
			final List<LogRecord> all = new ArrayList<>(this.records);
			all.addAll(this.overflowRecords);
			return all;
		}
	}

	/**
	 * Records live only in memory, so there is nothing to release or write.
	 */
	@Override
	public void close() {
	}

	void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		this.changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	@Override
	public void flush() {
	}

	@Override
	public void publish(final LogRecord record) {
		synchronized (this.overflowRecords) {
			// Makes the record infer its caller now, on the publishing thread, before it is stored
			// and read later.
			record.getSourceClassName();
			final int max = 5000;
			if (this.records.size() < max) {
				this.records.add(record);
			} else {
				// Keeps the first records and a rolling window of the latest ones.
				if (this.overflowRecords.size() >= max) {
					this.overflowRecords.remove(0);
				}
				this.overflowRecords.add(record);
			}
		}

		// Fires for every record, because the level is ALL. Listeners run without the lock held.
		this.firePropertyChange("publish", null, record);
	}
}
