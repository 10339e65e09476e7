package app.data;

/**
 * Marks the container that shows a tutorial; its children are painted untinted.
 */
public interface TutorialContainer {
}
