package app.data;

/**
 * side of an ImageSplitPanel used while animating the split
 */
public enum SplitSide { LEFT, RIGHT }
