/*
 * Shared cursor constants, where POINTER is the same object as hand, the predefined hand cursor.
 */
package app.data;

import java.awt.Cursor;

/**
 * The cursors the components set.
 */
public final class Cursors {
    public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    public static final Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    public static final Cursor POINTER = hand;

    private Cursors() {
    }
}
