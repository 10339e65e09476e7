/*
 * Turns text written byte by byte into log records, one per line, sent to the given logger at a
 * fixed level with java.lang.System as the source class and the given method name.
 */
package app.data;

import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class LogOutputStream extends OutputStream {

	private Logger logger;

	private Level level;

	private String sourceMethod;

	private StringBuilder buffer = new StringBuilder();

	public LogOutputStream(final Logger logger, final Level level, final String sourceMethod) {
		this.logger = logger;
		this.level = level;
		this.sourceMethod = sourceMethod;
	}

	@Override
	public void flush() {
		// Any flush logs whatever is buffered, even an empty string, then starts a fresh buffer.
		final LogRecord record = new LogRecord(this.level, this.buffer.toString());
		record.setSourceClassName(System.class.getName());
		record.setSourceMethodName(this.sourceMethod);
		this.logger.log(record);
		this.buffer = new StringBuilder();
	}

	@Override
	public void write(final int b) {
		// A newline ends the line and is not kept, so writing ok followed by a newline logs ok.
		// Each byte becomes one char, so multi-byte characters are split into several chars.
		if ('\n' == b) {
			this.flush();
		} else {
			this.buffer.append((char) b);
		}
	}

}
