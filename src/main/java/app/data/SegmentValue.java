package app.data;

/**
 * The five values a {@link SegmentedBar} picks from, in order; each shades its segment with an
 * alpha rising from 0 (the first) to 255 (the last).
 */
public enum SegmentValue {
    NONE, LOW, MEDIUM, HIGH, FULL;

    /**
     * The segment's alpha: 0, 64, 128, 191, 255.
     */
    public int getAlpha() {
        return Math.round(255f * ordinal() / (values().length - 1));
    }
}
