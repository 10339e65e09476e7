/*
 * Subclasses SegmentedBar so the picked SegmentValue is kept in a field, then sends mouse presses
 * and drags at chosen x positions and reads which value the bar set.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Picking a SegmentValue with the mouse. */
class SegmentedBarTest {
    static class Bar extends SegmentedBar {
        SegmentValue value = SegmentValue.NONE;

        @Override
        protected Color getColor() {
            return Color.RED;
        }

        @Override
        protected SegmentValue getValue() {
            return value;
        }

        @Override
        protected void setValue(SegmentValue v) {
            value = v;
        }
    }

    /**
     * Dispatches on the event dispatch thread at y 5 with button 1 and returns the value stored
     * afterwards.
     */
    private static SegmentValue at(Bar bar, int id, int x) throws Exception {
        SwingUtilities.invokeAndWait(
                () -> bar.dispatchEvent(new MouseEvent(bar, id, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1)));
        return bar.value;
    }

    @Test
    void pressOrDragPicksTheSegmentUnderTheMouseClampedToTheEnds() throws Exception {
        Bar bar = new Bar();
        bar.setSize(110, 18); // 22 pixels a segment
        // 43 / 22 is 1 with the remainder dropped, so segment 1; x 44 is the first pixel of
        // segment 2.
        assertEquals(SegmentValue.values()[1], at(bar, MouseEvent.MOUSE_PRESSED, 43));
        assertEquals(SegmentValue.values()[2], at(bar, MouseEvent.MOUSE_DRAGGED, 44));
        // Five segments fill 110 pixels; an x past the end picks the last, index 4, and a negative
        // x the first.
        assertEquals(SegmentValue.values()[4], at(bar, MouseEvent.MOUSE_DRAGGED, 500));
        assertEquals(SegmentValue.values()[0], at(bar, MouseEvent.MOUSE_DRAGGED, -30));
    }
}
