package app.data;

import java.awt.event.ActionEvent;

/**
 * The model ResetAction and DelegatingAction act on (compile only: nothing creates them).
 */
abstract class ToolbarModel {
    int index;

    abstract void update();

    abstract void handleAction(ActionEvent e);
}
