package app.data;

import java.beans.PropertyChangeSupport;

/**
 * Property change support for a source.
 */
public class ChangeSupport extends PropertyChangeSupport {
    public ChangeSupport(Object source) {
        super(source);
    }
}
