package app.data;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An input stream over another one, reachable by subclasses as {@code in}; every call goes through
 * to it unless a subclass overrides it.
 */
public class WrappingInputStream extends FilterInputStream {

    public WrappingInputStream(InputStream in) {
        super(in);
    }
}
