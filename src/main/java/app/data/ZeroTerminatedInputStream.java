/*
 * Passes bytes through from the wrapped stream. When that stream ends, it returns one 0 byte, and
 * only the next read reports end of stream. available gives 1 until then and 0 after.
 */
package app.data;

import java.io.IOException;
import java.io.InputStream;

public class ZeroTerminatedInputStream
extends InputStream {
  private final InputStream in;
  private boolean eof = false;
  
  public ZeroTerminatedInputStream(InputStream in) {
    this.in = in;
  }
  
  @Override
  public int available() {
    if (eof) {
      return 0;
    } else {
      return 1;
    }
  }
  
  @Override
  public void close()
  throws IOException {
    super.close();
    in.close();
  }
  
  @Override
  public int read()
  throws IOException {
    if (eof) {
      return -1;
    } else {
      int value = in.read();
      if (value == -1) {
        eof = true;
        return 0;
      } else {
        return value;
      }
    }
  }
}
