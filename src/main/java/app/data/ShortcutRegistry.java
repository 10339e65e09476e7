package app.data;

/**
 * Keeps the shortcuts of the actions shown in menus; an OrderedMenu registers its actions'
 * shortcuts when they are added and unregisters them when they are removed. The same shortcut may
 * be registered more than once (OrderedMenu.add(Action) passes through add(JMenuItem), and both
 * register), so a registry keeps each shortcut once and one unregister drops it.
 */
public interface ShortcutRegistry {

    void register(Shortcut shortcut);

    void unregister(Shortcut shortcut);
}
