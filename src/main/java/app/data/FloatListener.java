package app.data;

import javax.swing.Timer;

/**
 * Receives a value running from 0 to 1 over a time, fed by a Swing Timer on the event thread.
 * {@link #start(int, boolean)} runs it: each tick hands the fraction of the time passed to
 * {@link #setProgress(float)}, which passes it on to {@link #valueChanged(float)}. A looping run
 * starts again at 0 after each period until {@link #stop()}; a single run ends with a last value of
 * 1 and then {@link #end()}.
 */
public abstract class FloatListener {
    /** Milliseconds between two ticks. */
    private static final int TICK = 20;

    private Timer timer;

    /**
     * The value of this tick, from 0 to 1.
     */
    public void valueChanged(float value) {
    }

    /**
     * Called on each tick with the fraction of the time passed; hands it to valueChanged.
     */
    public void setProgress(float progress) {
        valueChanged(progress);
    }

    /**
     * Called once after the last value of a single run.
     */
    public void end() {
    }

    /**
     * Starts feeding values, unless already running.
     *
     * @param duration milliseconds from 0 to 1
     * @param loop     starts again at 0 after each period until stopped
     */
    public void start(int duration, boolean loop) {
        if (isRunning()) {
            return;
        }
        long start = Clock.now();
        timer = new Timer(TICK, null);
        timer.addActionListener(e -> {
            long elapsed = Clock.now() - start;
            if (loop) {
                setProgress((elapsed % duration) / (float) duration);
            } else if (elapsed < duration) {
                setProgress(elapsed / (float) duration);
            } else {
                stop();
                setProgress(1f);
                end();
            }
        });
        timer.setInitialDelay(0);
        timer.start();
    }

    /**
     * Stops feeding values, without calling end.
     */
    public void stop() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    public boolean isRunning() {
        return timer != null;
    }
}
