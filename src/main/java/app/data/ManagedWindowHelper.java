package app.data;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper for managed windows and the events the library announces.
 * <p>
 * {@link #beforeShow(ManagedWindow)} prepares a window once, before it is first shown (later
 * calls for the same window do nothing). {@link #getAction(String)} names an action whose
 * {@link Action#invoke} makes an {@link Event}; nothing in the library registers for events, so
 * {@link #dispatch(Event)} announces the event on this class's logger at FINE level.
 */
public final class ManagedWindowHelper {
    private static final Logger logger = Logger.getLogger(ManagedWindowHelper.class.getName());

    private static final Set<ManagedWindow> prepared = Collections.newSetFromMap(new WeakHashMap<>());

    private ManagedWindowHelper() {
    }

    /** Calls the window's {@link ManagedWindow#beforeShow()} the first time only. */
    public static void beforeShow(ManagedWindow window) {
        synchronized (prepared) {
            if (!prepared.add(window)) {
                return;
            }
        }
        window.beforeShow();
    }

    public static Action getAction(String name) {
        return new Action(name);
    }

    /** Announces the event on the logger. */
    public static void dispatch(Event event) {
        logger.log(Level.FINE, () -> "Event " + event.action() + " " + event.values());
    }

    /** A named action; invoking it with a value makes an event. */
    public record Action(String name) {
        public Event invoke(EventKeys key, Object value) {
            return new Event(name, Map.of(key, value));
        }
    }

    /** An action's event with its values. */
    public record Event(String action, Map<EventKeys, Object> values) {
    }
}
