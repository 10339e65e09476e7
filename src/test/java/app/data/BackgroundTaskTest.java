/*
 * Checks where BackgroundTask runs its parts. doInBackground runs off the event thread, while
 * process and done run on it, in that order.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BackgroundTaskTest {

    @Test
    void runsInBackgroundThenProcessesChunksAndDoneOnEdt() throws Exception {
        // A copy-on-write list, because the background thread and the event thread both add to it.
        List<String> log = new CopyOnWriteArrayList<>();
        CountDownLatch finished = new CountDownLatch(1);
        BackgroundTask<Void, String, Integer> task = new BackgroundTask<>() {
            @Override
            protected String doInBackground() {
                log.add("background edt=" + SwingUtilities.isEventDispatchThread());
                publish(1, 2);
                return "result";
            }

            @Override
            protected void process(List<Integer> chunks) {
                log.add("process " + chunks + " edt=" + SwingUtilities.isEventDispatchThread());
            }

            @Override
            protected void done() {
                log.add("done edt=" + SwingUtilities.isEventDispatchThread());
                finished.countDown();
            }
        };
        // actionPerformed starts the task; this test passes a null event.
        task.actionPerformed(null);
        // done runs later on the event thread, so the test waits on the latch, up to 5 seconds,
        // before reading the log.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // Both values from the single publish call arrive together in one process call.
        assertEquals(List.of("background edt=false", "process [1, 2] edt=true", "done edt=true"), log);
    }
}
