package app.data;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Writes a record as plain text lines: time, level, source class#method and the message on the
 * first line, then the stack trace of a thrown exception. A message starting with one of the
 * marker chars '\u0001' or '\u0002' keeps that char at the very start of the output, where
 * ChannelFormatter looks for it.
 */
public class PlainFormatter extends Formatter {

    private static final DateFormatter dateFormat = DateFormats.forPattern("yyyy-MM-dd HH:mm:ss.SSS");

    @Override
    public String format(final LogRecord record) {
        String message = this.formatMessage(record);
        final StringBuilder b = new StringBuilder();
        if (message != null && !message.isEmpty() && (message.charAt(0) == '\u0001' || message.charAt(0) == '\u0002')) {
            b.append(message.charAt(0));
            message = message.substring(1);
        }
        b.append(dateFormat.format(new DateTime(record.getMillis()))).append(' ');
        b.append(record.getLevel()).append(' ');
        b.append(record.getSourceClassName()).append('#').append(record.getSourceMethodName());
        b.append(" - ").append(message).append('\n');
        if (record.getThrown() != null) {
            final StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            b.append(trace);
        }
        return b.toString();
    }
}
