/*
 * Opens its holder's single window and stays enabled only while the holder's window map is empty.
 * It listens for the holder's actions events, fired when the map gains or loses an entry, and
 * checks once at construction.
 */
package app.data;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShowWindowAction extends ActionBase implements PropertyChangeListener {
    WindowHolder owner;

    ShowWindowAction(WindowHolder owner) {
        super(owner.getName());
        this.owner = owner;
        putValue(SMALL_ICON, owner.getIcon());
        owner.addPropertyChangeListener("actions", this);
        propertyChange(null);
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // setSettings(null) replaces the holder's settings with null, so the new window
            // restores none.
            owner.setSettings(null);
            owner.getSingleWindow().setVisible(true);
        } catch (UnsupportedOperationException e1) {
            // getSingleWindow throws when a window already exists; that is reported with an error
            // dialog.
            owner.showMaxWindowError();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean enabled = owner.getWindowMap().size() < 1;
        setEnabled(enabled);
    }
}
