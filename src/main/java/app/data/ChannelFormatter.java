package app.data;

import java.util.logging.LogRecord;

/**
 * Handles a prefix char for log channels.
 *
 */
class ChannelFormatter extends PlainFormatter {

	final RotatingFileHandler handler;

	ChannelFormatter(final RotatingFileHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public String format(final LogRecord record) {
		final String format = super.format(record);
		for (final LogChannel channel : LogChannels.getChannels()) {
			if (channel.hasLogger(record.getLoggerName())) {
				if (channel.getPrefixChar() == null) {
					return format;
				}
				final boolean br = !format.isEmpty() && format.charAt(0) == '\u0001';
				final boolean fding = !format.isEmpty() && format.charAt(0) == '\u0002';
				final StringBuilder b = new StringBuilder();
				final String[] lines = br || fding ? format.substring(1).split("\n")
						: format.split("\n");
				for (int i = 0; i < lines.length; i++) {
					b.append((char) 0);
					b.append(channel.getPrefixChar().charValue());

					// Every line carries the marker char of the first line.
					if (br) {
						b.append('\u0001');
					} else if (fding) {
						b.append('\u0002');
					} else {
						b.append((char) 0);
					}
					b.append(lines[i]);
					b.append('\n');
				}
				return b.toString();
			}
		}
		return format;
	}

}
