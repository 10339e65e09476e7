/*
 * Timer step for a slide: each tick sets the slider's length from the time elapsed since the
 * owner's start, and finishes the slide once more than 200 has elapsed on Clock.now.
 */
package app.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlideAnimator implements ActionListener {
	SlidePanel	owner;
	boolean forward;
	@Override
	public void actionPerformed(ActionEvent ev) {
		long elapsed = Clock.now() - owner.startTime;
		if (elapsed > 200L) {
			owner.finish(owner.target, this.forward);
		} else {
			// linear progress over the animation time of 200, reversed when not moving forward
			float	param	= (this.forward) ? elapsed / 200.0F
				: (200L - elapsed) / 200.0F;
			// Length is that fraction of the host's width or height, by orientation, never below
			// 1; 100 elapsed forward on a 400-wide host gives 200.
			int length = Math.max((int)(param * (owner.slider.orientation() == Orientation.HORIZONTAL
					? owner.host.getWidth() : owner.host.getHeight())), 1);
			owner.slider.setLength(length);
			owner.repaint();
			owner.revalidate();
		}
	}
}
