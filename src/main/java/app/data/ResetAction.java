/*
 * Action that sets its toolbar model's index back to 0 and then has the model update.
 */
package app.data;

import java.awt.event.ActionEvent;

class ResetAction extends ActionBase {
    final ToolbarModel owner;

    ResetAction(ToolbarModel owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.index = 0;
        owner.update();
    }
}
