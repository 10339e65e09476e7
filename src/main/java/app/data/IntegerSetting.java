/*
 * Integer-valued numeric setting whose int value is the stored integer, zero when unset.
 */
package app.data;

import java.util.logging.Logger;

public class IntegerSetting extends NumericSetting<Integer> {

	private static final Logger logger = Logger.getLogger(IntegerSetting.class.getName());

}
