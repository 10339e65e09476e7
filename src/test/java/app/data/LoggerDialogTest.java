/*
 * Builds a LoggerDialog on the event thread and checks its rows: one LoggerRowPanel per channel
 * with the others channel last, a combo box that sets the row's channel level, and a check box
 * that hides and shows the channel. Results leave invokeAndWait through AtomicReferences and the
 * visible list, and the assertions run afterwards on the test thread. The dialog's bounds are also
 * checked to lie within the screen's usable area. The finally block puts the social channel back
 * to its old level and to visible, since the test changes shared static channel state.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoggerDialogTest {

    @Test
    void rowPerChannelOthersLastComboSetsLevelAndBoxSetsVisibility() throws Exception {
        final Level old = LogChannels.social.getLevel();
        final List<Object> visible = new ArrayList<>();
        final PropertyChangeListener listener = e -> visible.add(e.getNewValue());
        final AtomicReference<Component[]> rows = new AtomicReference<>();
        final AtomicReference<Level> chosen = new AtomicReference<>();
        final AtomicReference<Rectangle> bounds = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            final LoggerDialog dialog = new LoggerDialog();
            bounds.set(dialog.getBounds());
            rows.set(dialog.getRowsPanel().getComponents());
            final LoggerRowPanel social = Arrays.stream(rows.get()).map(LoggerRowPanel.class::cast)
                    .filter(row -> row.channel == LogChannels.social).findFirst().orElseThrow();
            final JComboBox<?> combo = Arrays.stream(social.getComponents()).filter(JComboBox.class::isInstance)
                    .map(JComboBox.class::cast).findFirst().orElseThrow();
            // Picks a level that differs from the current one, FINER when the old level is already
            // FINEST, so the change can be seen.
            combo.setSelectedItem(old == Level.FINEST ? Level.FINER : Level.FINEST);
            chosen.set((Level) combo.getSelectedItem());
            final JCheckBox box = Arrays.stream(social.getComponents()).filter(JCheckBox.class::isInstance)
                    .map(JCheckBox.class::cast).findFirst().orElseThrow();
            LogChannels.social.addPropertyChangeListener(listener);
            // Two clicks around a read of the box. The expected false, false, true is the first
            // click's event value, the box state after that click, then the second click's event
            // value.
            box.doClick();
            visible.add(box.isSelected());
            box.doClick();
            LogChannels.social.removePropertyChangeListener(listener);
            dialog.dispose();
        });
        try {
            // Unchecking hides the channel and checking shows it again.
            assertEquals(List.of(false, false, true), visible);
            // The packed dialog is centred, so all of it is on the screen.
            assertTrue(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds()
                    .contains(bounds.get()), bounds.get().toString());
            assertEquals(LogChannels.getChannels().size(), rows.get().length);
            // The last row must belong to the others channel, whatever order the other rows take.
            assertSame(LogChannels.others, ((LoggerRowPanel) rows.get()[rows.get().length - 1]).channel);
            assertEquals(chosen.get(), LogChannels.social.getLevel());
        } finally {
            LogChannels.social.setLevel(old);
            LogChannels.social.setVisible(true);
        }
    }
}
