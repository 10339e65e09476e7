package app.data;

import javax.swing.AbstractAction;

/**
 * Base of the library's actions: an AbstractAction, optionally named.
 */
@SuppressWarnings("serial")
public abstract class ActionBase extends AbstractAction {

    protected ActionBase() {
        super();
    }

    protected ActionBase(String name) {
        super(name);
    }
}
