/*
 * Boolean setting that exposes true as 1, and false or null as 0.
 */
package app.data;

public class BooleanSetting extends Setting<Boolean> {

	@Override
	public int getValue() {
		return this.getValueObject() != null ? (this.getValueObject() ? 1 : 0) : 0;
	}

}
