/*
 * Input stream that adds each value returned by the inherited readCounted to a running bytesRead
 * total.
 */
package app.data;

import java.io.IOException;

public class CountingStream extends BaseInputStream {

	private long bytesRead;

	@Override
	protected int readCounted() throws IOException {
		final int read = super.readCounted();
		this.bytesRead += read;
		return read;
	}

}
