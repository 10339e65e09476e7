/*
 * Abstract ItemStyle base holding only a private logger; subclasses supply every style method.
 */
package app.data;

import java.util.logging.Logger;

public abstract class AbstractStyledItem implements ItemStyle {
	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(AbstractStyledItem.class.getName());
}
