/*
 * Turns a fraction into a segment index: 0.5 with 12 segments sets current to 6.
 */
package app.data;

final class IndicatorUpdater extends FloatListener {
	SegmentedIndicator indicator;

	@Override
	public void valueChanged(final float newValue) {
		this.indicator.setCurrent((int) (newValue * this.indicator.segments.length));
	}

}
