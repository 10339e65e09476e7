package app.data;

/**
 * The direction a component grows in.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
