package app.data;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.KeyStroke;

/**
 * Key of one window in a WindowHolder's map, with the window's name and accelerator. Keys are
 * equal only to themselves. As a "frame" listener of its holder, the key whose map entry holds
 * the new window watches it: once that window is closed (disposed), the key leaves the map.
 *
 * @param <T> the type of window
 */
public class WindowKey<T extends Window> implements PropertyChangeListener {
    private final WindowHolder<T> holder;
    private String name;
    private KeyStroke accelerator;

    public WindowKey(WindowHolder<T> holder) {
        this.holder = holder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final Object window = evt.getNewValue();
        if (window instanceof Window && holder.getWindowMap().get(this) == window) {
            ((Window) window).addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    ((Window) window).removeWindowListener(this);
                    if (holder.getWindowMap().get(WindowKey.this) == window) {
                        holder.getWindowMap().remove(WindowKey.this);
                    }
                }
            });
        }
    }

    @Override
    public String toString() {
        return "WindowKey[" + name + "]";
    }
}
