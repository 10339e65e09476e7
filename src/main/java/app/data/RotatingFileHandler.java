package app.data;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;

/**
 * File handler that writes a rotating set of log files in the temporary
 * directory, optionally encrypted.
 *
 */
public abstract class RotatingFileHandler extends FileHandler {

	/** Base path of the log files. */
	public static String logFolder = System.getProperty("java.io.tmpdir") + File.separator
			+ "ITChartsLogs";

	/**
	 * Creates a FileHandler using the following properties
	 *
	 * <pre>
	 * path pattern &lt;logFolder&gt;%g-%u.log
	 * limit 0
	 * count 10
	 * append false
	 * </pre>
	 *
	 * @throws IOException
	 *                                                   if the given path is not
	 *                                                   accessible
	 */
	public RotatingFileHandler() throws IOException {
		// Yields <tmpdir>/ITChartsLogs0-0.log, a file name rather than a folder. %g is the
		// generation (0 to 9) and %u a number that avoids clashes. With limit 0 a file never rolls
		// over during a run; each new handler shifts the older generations up by one.
		this(logFolder + "%g-%u" + ".log", 0, 10, false);
	}

	private RotatingFileHandler(final String pattern, final int limit, final int count,
			final boolean append) throws IOException {
		super(pattern, limit, count, append);
		this.setEncoding(StandardCharsets.UTF_8.name());
		this.setFormatter(new ChannelFormatter(this));
	}

	/** Overwrite to activate a cipher stream. */
	public abstract byte[] getKey();

	@Override
	public synchronized void publish(final LogRecord record) {
		// Sources are rewritten only for loggable records. Every record still reaches
		// super.publish, which applies its own checks.
		if (this.isLoggable(record)) {
			/*
			 * Reports the caller of the DelegatingLogger as the source of the record.
			 */
			final StackTraceElement[] elements = new Exception().getStackTrace();
			// Frame 0 is this method. The first DelegatingLogger frame found is the innermost one,
			// and the next frame is its caller. If no such frame exists, the record keeps its own
			// source.
			for (int i = 0; i < elements.length; i++) {
				if (DelegatingLogger.class.getName().equals(elements[i].getClassName())) {
					if (i + 1 < elements.length) {
						record.setSourceClassName(elements[i + 1].getClassName());
						record.setSourceMethodName(elements[i + 1].getMethodName());
					}
					break;
				}
			}
		}
		super.publish(record);
	}

	/**
	 * The FileHandler constructor calls this before any subclass field is assigned, so getKey must
	 * already answer at that point.
	 */
	@Override
	protected synchronized void setOutputStream(final OutputStream out) {
		/*
		 * Without a key the log files are written as plain text.
		 */
		super.setOutputStream(this.getKey() != null
				? new EncryptingStream(out, this.getKey(), false, true, true)
				: out);
	}

}
