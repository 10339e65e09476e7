/*
 * Named action that passes every action event to its toolbar model's handleAction.
 */
package app.data;

import java.awt.event.ActionEvent;

class DelegatingAction extends ActionBase {
    final ToolbarModel owner;

    DelegatingAction(ToolbarModel owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.handleAction(e);
    }
}
