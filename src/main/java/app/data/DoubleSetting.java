/*
 * Double-valued numeric setting; its int value truncates, so 2.7 gives 2.
 */
package app.data;

import java.util.logging.Logger;

public class DoubleSetting extends NumericSetting<Double> {

	private static final Logger logger = Logger.getLogger(DoubleSetting.class.getName());

}
