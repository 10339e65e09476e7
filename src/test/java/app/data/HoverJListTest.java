/*
 * Checks HoverJList's mouse handling. A press on an enabled item selects it and reports it through
 * the onItemChosen hook, while a press on a disabled item does nothing. Mouse moves store the item
 * under the pointer as the "hover" client property, or null below the last cell. Events are
 * dispatched straight to a list that is only sized, never shown.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A press selects an enabled item; the "hover" value follows the mouse. */
class HoverJListTest {
    /**
     * The record's isEnabled accessor supplies the EnableableItem flag the list checks.
     */
    record Item(String name, boolean isEnabled) implements EnableableItem {
    }

    @Test
    void selectsEnabledItemsOnPressAndTracksHover() {
        List<Item> chosen = new ArrayList<>();
        HoverJList<Item> list = new HoverJList<>() {
            protected void onItemChosen(Item item) {
                chosen.add(item);
            }
        };
        Item on = new Item("on", true), off = new Item("off", false);
        list.setListData(new Item[] {on, off});
        // 40 extra pixels of height leave empty room below the last cell, which the final move
        // needs.
        list.setSize(200, list.getPreferredSize().height + 40);
        Rectangle r0 = list.getCellBounds(0, 0), r1 = list.getCellBounds(1, 1);

        // The disabled item is pressed first, so the selection must stay at -1 and the hook must
        // not be called.
        mouse(list, MouseEvent.MOUSE_PRESSED, r1.y + 2);
        assertEquals(-1, list.getSelectedIndex());
        mouse(list, MouseEvent.MOUSE_PRESSED, r0.y + 2);
        assertEquals(0, list.getSelectedIndex());
        assertEquals(List.of(on), chosen);
        assertEquals(on, list.getClientProperty("hover"));

        mouse(list, MouseEvent.MOUSE_MOVED, r1.y + 2);
        assertEquals(off, list.getClientProperty("hover"));
        mouse(list, MouseEvent.MOUSE_MOVED, r1.y + r1.height + 20);   // below the last cell
        assertNull(list.getClientProperty("hover"));
    }

    private static void mouse(HoverJList<?> list, int id, int y) {
        list.dispatchEvent(new MouseEvent(list, id, 0, 0, 10, y, 1, false, MouseEvent.BUTTON1));
    }
}
