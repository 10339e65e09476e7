/*
 * Wraps an existing Logger and sends every overridden call straight to it, so handlers, level,
 * filter, parent and records all live on the delegate while this object only passes them through.
 * RotatingFileHandler.publish scans the stack for the first frame of this class and reports the
 * frame just above it as the record's source. That makes the code that called this wrapper appear
 * as the source class and method, rather than the logging library.
 */
package app.data;

import java.util.ResourceBundle;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Forwards all calls to a delegate logger.
 *
 */
public class DelegatingLogger extends Logger {

	/**
	 * Receives every overridden call; it is set once in the constructor and never reassigned here,
	 * so all state reads and writes below go to this one logger.
	 */
	private Logger delegate;

	public DelegatingLogger(final Logger delegate) {
		// Takes the delegate's name so both report the same name, and the null resource bundle
		// name gives this wrapper no bundle of its own. A null delegate fails here with a
		// NullPointerException. Creating a Logger through this constructor does not register it
		// with the LogManager.
		super(delegate.getName(), null);
		this.delegate = delegate;
	}

	@Override
	public void addHandler(final Handler handler) {
		// Handlers are attached to the delegate, so getHandlers returns them and records logged
		// through either object reach them.
		this.delegate.addHandler(handler);
	}

	@Override
	public void config(final String msg) {
		this.delegate.config(msg);
	}

	@Override
	public void entering(final String sourceClass, final String sourceMethod) {
		// The delegate records the entry at FINER level under its own name; this wrapper adds
		// nothing to the record.
		this.delegate.entering(sourceClass, sourceMethod);
	}

	@Override
	public void entering(final String sourceClass, final String sourceMethod, final Object param1) {
		this.delegate.entering(sourceClass, sourceMethod, param1);
	}

	@Override
	public void entering(final String sourceClass, final String sourceMethod,
			final Object[] params) {
		this.delegate.entering(sourceClass, sourceMethod, params);
	}

	@Override
	public void exiting(final String sourceClass, final String sourceMethod) {
		this.delegate.exiting(sourceClass, sourceMethod);
	}

	@Override
	public void exiting(final String sourceClass, final String sourceMethod, final Object result) {
		this.delegate.exiting(sourceClass, sourceMethod, result);
	}

	@Override
	public void fine(final String msg) {
		this.delegate.fine(msg);
	}

	@Override
	public void finer(final String msg) {
		this.delegate.finer(msg);
	}

	@Override
	public void finest(final String msg) {
		this.delegate.finest(msg);
	}

	@Override
	public Filter getFilter() {
		return this.delegate.getFilter();
	}

	@Override
	public Handler[] getHandlers() {
		return this.delegate.getHandlers();
	}

	@Override
	public Level getLevel() {
		return this.delegate.getLevel();
	}

	@Override
	public String getName() {
		return this.delegate.getName();
	}

	@Override
	public Logger getParent() {
		return this.delegate.getParent();
	}

	@Override
	public ResourceBundle getResourceBundle() {
		return this.delegate.getResourceBundle();
	}

	@Override
	public String getResourceBundleName() {
		return this.delegate.getResourceBundleName();
	}

	@Override
	public boolean getUseParentHandlers() {
		return this.delegate.getUseParentHandlers();
	}

	@Override
	public void info(final String msg) {
		// Each override makes exactly one direct call on the delegate. An extra hop through
		// another method of this class would put a second frame of this class on the stack, and
		// RotatingFileHandler would then report that frame instead of the real caller as the
		// source.
		this.delegate.info(msg);
	}

	@Override
	public boolean isLoggable(final Level level) {
		// Level checks use the delegate's level, inherited from its parents when unset, so a
		// channel level set on the delegate also governs calls made through this wrapper.
		return this.delegate.isLoggable(level);
	}

	@Override
	public void log(final Level level, final String msg) {
		this.delegate.log(level, msg);
	}

	@Override
	public void log(final Level level, final String msg, final Object param1) {
		this.delegate.log(level, msg, param1);
	}

	@Override
	public void log(final Level level, final String msg, final Object[] params) {
		this.delegate.log(level, msg, params);
	}

	@Override
	public void log(final Level level, final String msg, final Throwable thrown) {
		this.delegate.log(level, msg, thrown);
	}

	@Override
	public void log(final LogRecord record) {
		// A ready-made record is passed on as it is, and its logger name is not changed to this
		// wrapper's.
		this.delegate.log(record);
	}

	@Override
	public void logp(final Level level, final String sourceClass, final String sourceMethod,
			final String msg) {
		this.delegate.logp(level, sourceClass, sourceMethod, msg);
	}

	@Override
	public void logp(final Level level, final String sourceClass, final String sourceMethod,
			final String msg, final Object param1) {
		this.delegate.logp(level, sourceClass, sourceMethod, msg, param1);
	}

	@Override
	public void logp(final Level level, final String sourceClass, final String sourceMethod,
			final String msg, final Object[] params) {
		this.delegate.logp(level, sourceClass, sourceMethod, msg, params);
	}

	@Override
	public void logp(final Level level, final String sourceClass, final String sourceMethod,
			final String msg, final Throwable thrown) {
		this.delegate.logp(level, sourceClass, sourceMethod, msg, thrown);
	}

	@Override
	public void logrb(final Level level, final String sourceClass, final String sourceMethod,
			final String bundleName, final String msg) {
		this.delegate.logrb(level, sourceClass, sourceMethod, bundleName, msg);
	}

	@Override
	public void logrb(final Level level, final String sourceClass, final String sourceMethod,
			final String bundleName, final String msg, final Object param1) {
		this.delegate.logrb(level, sourceClass, sourceMethod, bundleName, msg, param1);
	}

	@Override
	public void logrb(final Level level, final String sourceClass, final String sourceMethod,
			final String bundleName, final String msg, final Object[] params) {
		this.delegate.logrb(level, sourceClass, sourceMethod, bundleName, msg, params);
	}

	@Override
	public void logrb(final Level level, final String sourceClass, final String sourceMethod,
			final String bundleName, final String msg, final Throwable thrown) {
		this.delegate.logrb(level, sourceClass, sourceMethod, bundleName, msg, thrown);
	}

	@Override
	public void removeHandler(final Handler handler) {
		this.delegate.removeHandler(handler);
	}

	@Override
	public void setFilter(final Filter newFilter) {
		this.delegate.setFilter(newFilter);
	}

	@Override
	public void setLevel(final Level newLevel) {
		// Changes the delegate's level, and getLevel reads it back from there, so the wrapper and
		// the delegate never report different levels.
		this.delegate.setLevel(newLevel);
	}

	@Override
	public void setParent(final Logger parent) {
		this.delegate.setParent(parent);
	}

	@Override
	public void setUseParentHandlers(final boolean useParentHandlers) {
		this.delegate.setUseParentHandlers(useParentHandlers);
	}

	@Override
	public void severe(final String msg) {
		this.delegate.severe(msg);
	}

	@Override
	public void throwing(final String sourceClass, final String sourceMethod,
			final Throwable thrown) {
		this.delegate.throwing(sourceClass, sourceMethod, thrown);
	}

	@Override
	public void warning(final String msg) {
		this.delegate.warning(msg);
	}
}
