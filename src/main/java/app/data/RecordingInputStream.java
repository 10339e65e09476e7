package app.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps a text copy of every byte read through it.
 */
public class RecordingInputStream
extends WrappingInputStream {
  private StringBuilder buffer = new StringBuilder();
  
  public RecordingInputStream(InputStream in) {
    super(in);
  }
  
  @Override
  public int read()
  throws IOException {
    int result = in.read();
    // Each single byte read is recorded as one char; the end (-1) is not.
    if (result != -1) {
      buffer.append((char) result);
    }
    return result;
  }
  
  @Override
  public int read(byte[] b)
  throws IOException {
    int result = in.read(b);
    if (result > 0) {
      // Only the bytes actually read are recorded, decoded with the platform default charset.
      buffer.append(new String(b, 0, result));
    }
    return result;
  }
  
  @Override
  public int read(byte[] b, int off, int len)
  throws IOException {
    int result = in.read(b, off, len);
    if (result > 0) {
      buffer.append(new String(b, off, result));
    }
    return result;
  }
  
  /**
   * Returns the text read so far.
   * 
   * @return the recorded text
   */
  @Override
  public String toString() {
    return buffer.toString();
  }
  
}
