/*
 * Creates and tracks windows of one type, keyed by WindowKey in a WindowMap that fires property
 * events on each put and remove. getWindow creates a missing window on the event dispatch thread,
 * restores stored settings into it and fires a frame event. getSingleWindow refuses once the map
 * holds any entry, and the show action reacts to the actions events the map fires. The map and
 * show action are built lazily.
 */
package app.data;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Holds one or more windows of the specified type
 *
 * @param <T> the type of window
 */
public abstract class WindowHolder<T extends Window> implements SettingsAware {
    private static final Logger logger = Logger.getLogger(WindowHolder.class.getName());
    private String name;
    private Icon icon;
    private String baseTitle;
    private KeyStroke accelerator;
    private NameProvider nameProvider;
    /**
     * Shared with WindowMap, which fires actions events through it and registers each key as a
     * frame listener.
     */
    final ChangeSupport propertyEvents = new ChangeSupport(this);
    /**
     * Values may be null for keys reserved by buildKey before their window exists.
     */
    private Map<WindowKey<T>, T> windowMap;
    /**
     * setSettings(null) makes this null, after which applySettings restores nothing.
     */
    private Settings settings = new Settings();
    private ShowWindowAction showAction;

    protected WindowHolder() {
    }

    protected WindowHolder(String name, String baseTitle, Icon icon, KeyStroke accelerator) {
        this.name = name;
        this.baseTitle = baseTitle;
        this.icon = icon;
        this.accelerator = accelerator;
    }

    /**
     * The action that opens this holder's single window, named after the holder and enabled only
     * while the holder has no window.
     */
    public synchronized Action getShowAction() {
        // Synchronized so concurrent callers get one action, which registers itself as a listener
        // on this holder.
        if (showAction == null) {
            showAction = new ShowWindowAction(this);
        }
        return showAction;
    }

    protected abstract T createWindow();

    private WindowKey<T> newKey() {
        return new WindowKey<T>(this);
    }

    private WindowKey<T> buildKey() {
        // Copies the holder's name and accelerator onto the key, then reserves a null entry for it
        // if absent.
        WindowKey<T> result = newKey();
        if (getName() != null) {
            result.setName(getName());
        }
        if (getAccelerator() != null) {
            result.setAccelerator(getAccelerator());
        }
        // Reserving the key fires an actions event and makes the map non-empty, so the show action
        // disables itself before the window is created.
        if (!getWindowMap().containsKey(result)) {
            getWindowMap().put(result, null);
        }
        return result;
    }

    protected Settings getSettings() {
        return settings;
    }

    private void applySettings(final T window) {
        // Settings are restored only into windows that implement SettingsAware, using the current
        // title.
        if (settings != null) {
            if (logger.isLoggable(Level.FINER)) {
                settings.logBeforeRestore(this);
            }
            if (window instanceof SettingsAware) {
                ((SettingsAware) window).restoreSettings(getSettings(), getTitle());
            }
            if (logger.isLoggable(Level.FINER)) {
                settings.logAfterRestore(this);
            }
        }
    }

    protected void setSettings(Settings newValue) {
        Settings oldValue = settings;
        // A non-null value is merged into existing settings, so entries it lacks survive; a null
        // on either side replaces the field. The event carries the argument as new value, not the
        // merged object.
        if (settings != null && newValue != null) {
            settings.putAll(newValue);
        } else {
            settings = newValue;
        }
        propertyEvents.firePropertyChange("settings", oldValue, newValue);
    }

    private KeyStroke getAccelerator() {
        return accelerator;
    }

    public T getWindow(WindowKey<T> key) {
        // Re-checked inside the event-thread task, so a window created meanwhile for the key is
        // kept rather than replaced.
        if (!getWindowMap().containsKey(key) || getWindowMap().get(key) == null) {
            if (logger.isLoggable(Level.FINER)) {
                // The exception exists only to log the calling stack trace at FINER.
                logger.log(Level.FINER, "calling create method for " + this, new Exception());
            }
            SystemInfo.invokeOnEdtAndWait(() -> {
                if (getWindowMap().containsKey(key) && getWindowMap().get(key) != null) {
                    return;
                }
                T window = createWindow();
                if (logger.isLoggable(Level.FINER)) {
                    logger.log(Level.FINER, "created frame of class " + window.getClass().getName());
                }
                // Settings are restored before the window enters the map and before the frame
                // event fires.
                applySettings(window);
                final String frameName = window.getName();
                window.setName(frameName);
                // Going through WindowMap registers the key as a frame listener and fires an
                // actions event.
                getWindowMap().put(key, window);
                propertyEvents.firePropertyChange("frame", null, window);
            });
        }
        return getWindowMap().get(key);
    }

    final synchronized Map<WindowKey<T>, T> getWindowMap() {
        if (windowMap == null) {
            // Synchronized lazy creation so every caller shares one map.
            windowMap = new WindowMap(this);
        }
        return windowMap;
    }

    final T getSingleWindow() {
        // Any entry, even a reserved null one, blocks a second window.
        if (getWindowMap().size() >= 1) {
            throw new UnsupportedOperationException("You are not able to add more than 1 frame");
        }
        WindowKey<T> key = buildKey();
        T window = getWindow(key);
        // The key takes the window's name, replacing the holder name set in buildKey.
        key.setName(window.getName());
        return window;
    }

    public String getName() {
        return name;
    }

    NameProvider createNameProvider() {
        if (nameProvider == null) {
            // Created once and cached; it ignores its argument and returns the holder's current
            // name.
            nameProvider = t -> getName();
        }
        return nameProvider;
    }

    public String getTitle() {
        int size = getWindowMap().size();
        // Numbering starts at two windows: with 0 or 1 entries the title is the base title alone,
        // with 3 it is the base title followed by 3.
        return baseTitle + ((size < 2) ? "" : getWindowMap().size());
    }

    public Icon getIcon() {
        return icon;
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyEvents.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyEvents.removePropertyChangeListener(property, listener);
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + getName() + "]";
    }

    final void showMaxWindowError() {
        new ErrorDialog(null, IconType.ERROR,
                Messages.getString("error.title.maxWindowAllowed"),
                Messages.getString("error.maxWindowAllowed")).setVisible(true);
    }
}
