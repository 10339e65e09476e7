/*
 * Setting holding an Integer whose int value is that integer, or zero when no value is set.
 */
package app.data;

import java.util.logging.Logger;

public class IntegerValue extends Setting<Integer> {

	private static final Logger logger = Logger.getLogger(IntegerValue.class.getName());

	@Override
	public int getValue() {
		return this.getValueObject() != null ? this.getValueObject().intValue() : 0;
	}

}
