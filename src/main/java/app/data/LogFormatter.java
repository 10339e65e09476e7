package app.data;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Log Formatter for html comments like <code>&lt;!-- --&gt;</code>
 *
 */
public class LogFormatter extends Formatter {

	private static final DateFormatter dateFormat = DateFormats.forPattern("yyyyMMdd HH:mm:ss");

	/**
	 * Creates a fragment formatted by:
	 *
	 * <pre>
	 * &lt;!-- &lt;date&gt; &lt;loglevelname&gt; &lt;classname&gt;#&lt;methodname&gt; --&gt; Payload
	 * </pre>
	 */
	@Override
	public String format(final LogRecord record) {
		final StringBuilder sb = new StringBuilder();
		sb.append("<!-- ");
		final DateTime date = new DateTime(record.getMillis());
		sb.append(dateFormat.format(date)).append(" ");
		sb.append(record.getLevel().toString()).append(" ");
		sb.append(record.getSourceClassName()).append("#").append(record.getSourceMethodName());
		sb.append(" -->");
		// The message follows "-->" with no space and no line break added. getMessage is the raw
		// text, so "{0}" placeholders stay unfilled.
		sb.append(record.getMessage());
		return sb.toString();
	}

}
