package app.data;

/**
 * Keys of the values an event of {@link ManagedWindowHelper} carries.
 */
public enum EventKeys {
    /** The address of an "openUrl" event. */
    URL
}
