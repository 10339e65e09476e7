package app.data;

import java.io.IOException;

/**
 * File handler that encrypts its output with the given key.
 *
 */
final class EncryptedFileHandler extends RotatingFileHandler {

	/**
	 * A null key makes getKey return null, so the output stays plain text.
	 */
	final byte[] key;

	EncryptedFileHandler(final byte[] key) throws IOException {
		// Set before super(): the FileHandler constructor already opens the stream and reads getKey().
		this.key = key;
		super();
	}

	@Override
	public byte[] getKey() {
		return this.key;
	}

}
