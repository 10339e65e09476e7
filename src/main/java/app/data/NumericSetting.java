/*
 * Maps the stored number to an int by truncation, and null to zero.
 */
package app.data;

public abstract class NumericSetting<T extends Number> extends Setting<T> {

	@Override
	public int getValue() {
		return this.getValueObject() != null ? this.getValueObject().intValue() : 0;
	}

}
