package app.data;

import java.io.IOException;

/**
 * File handler that writes without encryption.
 *
 */
final class PlainFileHandler extends RotatingFileHandler {

	PlainFileHandler() throws IOException {
		super();
	}

	@Override
	public byte[] getKey() {
		// Returning null keeps setOutputStream from wrapping the stream.
		return null;
	}

}
