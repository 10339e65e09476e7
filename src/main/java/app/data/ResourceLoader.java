package app.data;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for the loader of hidden resources. The two constructor arguments are hidden strings;
 * they are not decoded and not used. A resource is the class-path resource of exactly the given
 * name beside this class (package app.data).
 */
public class ResourceLoader {

    public ResourceLoader(final String first, final String second) {
    }

    public InputStream getResourceAsStream(final String name) throws FileNotFoundException {
        final InputStream in = ResourceLoader.class.getResourceAsStream(name);
        if (in == null) {
            throw new FileNotFoundException(name);
        }
        return in;
    }
}
