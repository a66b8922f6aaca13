/*
 * A TextView that is given a one-second fade-in when built and can fade out over one second,
 * staying invisible afterwards and reporting to the given listener.
 */
package tower.main;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class MyTextView extends TextView {

	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;

	public MyTextView(Context context) {
		super(context);
		setAnimation();
	}

	private void setAnimation() {
		// set animation
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1000);
		setAnimation(fadeInAnimation);
	}

	public void startAnimationBack(final Animation.AnimationListener al) {

		fadeOutAnimation = new AlphaAnimation(1.f, 0.f);
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setFillAfter(true);
		startAnimation(fadeOutAnimation);

		fadeOutAnimation.setAnimationListener(al);

	}

	public void startAnimation() {
		// Restarts the fade-in attached by the constructor.
		fadeInAnimation.start();
	}
}
