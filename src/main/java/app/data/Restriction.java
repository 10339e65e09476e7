/*
 * Bounds a value may be restricted to; toString shows the two bounded cases as comparison text and
 * the unrestricted case as a localized title.
 */
package app.data;

public enum Restriction {

	ONLYPOSITIVE(0), ZEROALLOWED(1), NEGATIVEALLOWED(2);

	private final int value;

	Restriction(final int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		switch (this) {
		case ONLYPOSITIVE:
			return " > 0";
		case ZEROALLOWED:
			return ">= 0";
		case NEGATIVEALLOWED:
			return Messages.getString("indicatorcreation.norestrictiontitle");
		default:
			return super.toString();
		}
	}
}
