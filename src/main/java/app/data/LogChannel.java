/*
 * Groups named loggers under one channel with a shared level, an optional prefix char and a color,
 * and reports level and visibility changes to property change listeners. Loggers join the channel
 * through getLogger, after which setLevel keeps all of them at the channel's level. hasLogger lets
 * ChannelFormatter match a record's logger name to its channel.
 */
package app.data;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Bundles related loggers into a named channel sharing a level, a prefix char
 * and a color.
 *
 */
public class LogChannel {

	/**
	 * Keyed by logger name. Holding the loggers here also keeps strong references to them, so the
	 * levels set on them are not lost when the LogManager's weak references are cleared.
	 */
	private final Map<String, Logger> loggers = new HashMap<>();

	private final ChangeSupport changeSupport = new ChangeSupport(this);

	private final String name;

	private final Character prefixChar;

	private final Color color;

	private Level level = Level.INFO;

	private boolean visible = true;

	public LogChannel(final String name, final Character prefixChar, final Color color) {
		this.name = name;
		this.prefixChar = prefixChar;
		this.color = color;
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

	public boolean hasLogger(final String name) {
		return this.loggers.containsKey(name);
	}

	public void firePropertyChange(final String property, final Object oldValue, final Object newValue) {
		this.changeSupport.firePropertyChange(property, oldValue, newValue);
	}

	public Color getColor() {
		return this.color;
	}

	public Level getLevel() {
		return this.level;
	}

	/**
	 * Creates and stores the logger on first request and gives it the current channel level; later
	 * calls return the stored instance without touching its level.
	 */
	public Logger getLogger(final String name) {
		Logger logger = this.loggers.get(name);
		if (logger == null) {
			logger = Logger.getLogger(name);
			this.loggers.put(name, logger);
			logger.setLevel(this.getLevel());
		}
		return logger;
	}

	public Character getPrefixChar() {
		return this.prefixChar;
	}

	public String getName() {
		return this.name;
	}

	public void setLevel(final Level level) {
		// Compares levels by identity, so setting the same Level object again fires no event and
		// touches no logger.
		if (this.level != level) {
			final Level old = this.getLevel();
			this.level = level;

			for (final Logger log : this.loggers.values()) {
				log.setLevel(level);
			}
			this.firePropertyChange("level", old, level);
		}
	}

	public void setVisible(final boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;
			// The old value is simply the negation, since the field only changes when it differs.
			this.firePropertyChange("visible", !visible, visible);
		}
	}

	@Override
	public String toString() {
		return this.name;
	}

}
