/*
 * Ordered map of window keys to windows that keeps its holder informed. put and remove route
 * through putWindow and removeWindow, which update the key's frame-listener registration on the
 * holder and fire an actions property event.
 */
package app.data;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;

class WindowMap extends LinkedHashMap {
    final WindowHolder owner;

    WindowMap(WindowHolder owner) {
        this.owner = owner;
    }

    public Object remove(Object key) {
        return removeWindow(key);
    }

    /**
     * Routing through putWindow means even reserving a key with a null window fires an actions
     * event.
     */
    public Object put(Object key, Object value) {
        return putWindow((WindowKey) key, (Window) value);
    }

    public Window putWindow(WindowKey key, Window value) {
        Window result = (Window) super.put(key, value);
        owner.removePropertyChangeListener("frame", key);
        owner.addPropertyChangeListener("frame", key);
        owner.propertyEvents.firePropertyChange("actions", null, key);
        return result;
    }

    public Window removeWindow(Object key) {
        Window result = (Window) super.remove(key);
        owner.removePropertyChangeListener("frame", (PropertyChangeListener) key);
        // The old value is the key and the new value null, the reverse of putWindow's event.
        owner.propertyEvents.firePropertyChange("actions", key, null);
        return result;
    }

}
