package app.data;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Compile only: the panel a {@link SlideAnimator} slides. Nothing creates one or starts its
 * animation; it holds what the animator reads and sets the slider's final length on finish.
 */
@SuppressWarnings("serial")
class SlidePanel extends JPanel {
    /** What slides in or out, and grows along its orientation. */
    interface Slider {
        Orientation orientation();

        void setLength(int length);
    }

    /** Clock time at which the slide began. */
    long startTime;
    /** The component shown when the slide is done. */
    Component target;
    /** The component whose width or height is the full length. */
    Component host;
    Slider slider;

    /**
     * Ends the slide: full length when moving forward, none when moving back.
     */
    void finish(Component target, boolean forward) {
        this.target = target;
        slider.setLength(forward
                ? (slider.orientation() == Orientation.HORIZONTAL ? host.getWidth() : host.getHeight())
                : 0);
        revalidate();
        repaint();
    }
}
