/*
 * Slides a RelativeLayout sideways and, through the default listener, either starts a pending next
 * screen or closes the activity when the slide ends. sinal sets the slide direction and is fixed
 * per instance. setNextScreen stores the intent that the inner listener reads and clears when the
 * slide ends. startAnimationsBack runs the slide with no listener, so nothing happens when it
 * ends.
 */
package tower.main;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class AnimationManager {
	private Intent nextScreen;
	private RelativeLayout rl;
	private Activity ac;
	/**
	 * Its sign picks the direction. It multiplies the 1.3 view-width offset in createAnimation.
	 */
	private int sinal;

	public AnimationManager(RelativeLayout rl, Activity ac, int sinal) {
		this.rl = rl;
		this.ac = ac;
		this.sinal = sinal;
	}

	/**
	 * Offsets are relative to the view itself, so sinal * 1.3 is 1.3 view widths, with the sign
	 * picking the direction. invert slides out from 0 to that offset; otherwise the view slides in
	 * from the offset to 0.
	 */
	private TranslateAnimation createAnimation(
			Animation.AnimationListener animationListener, boolean invert) {
		TranslateAnimation an;

		if (invert)
			an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, sinal * 1.3f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		else
			an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, sinal * 1.3f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

		if (animationListener != null)
			an.setAnimationListener(animationListener);

		an.setDuration(ParametrosTelas.TIME_MOVEMENT);
		// Keeps the layout at its end position once the slide finishes.
		an.setFillAfter(true);
		return an;
	}

	public void setNextScreen(Intent i) {
		this.nextScreen = i;
	}

	public void startAnimationsBack(boolean invert) {
		Animation an = createAnimation(null, invert);
		rl.startAnimation(an);
	}

	public void startAnimations(boolean invert,
			Animation.AnimationListener animationListener) {

		rl.startAnimation(createAnimation(animationListener, invert));
	}

	public void startAnimations(boolean invert) {

		MyAnimationListener animationListener = new MyAnimationListener(ac);

		rl.startAnimation(createAnimation(animationListener, invert));

	}

	/**
	 * An inner class, so it shares the outer nextScreen.
	 */
	public class MyAnimationListener implements Animation.AnimationListener {

		Activity ac;

		public MyAnimationListener() {

		}

		public MyAnimationListener(Activity ac) {
			this.ac = ac;
		}

		public void onAnimationEnd(Animation animation) {
			// The intent is cleared after starting it, so a later end starts nothing twice. With
			// no intent set, the activity is finished instead.
			if (nextScreen != null) {
				ac.startActivity(nextScreen);
				nextScreen = null;
			} else if (ac != null)
				ac.finish();

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationStart(Animation animation) {

		}

	}
}
