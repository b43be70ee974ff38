/*
 * Checks that tapping a MoreAppImageView opens the store page for the package set on it, and that
 * setAnimation loads the given animation resource onto the view. The view is the activity's
 * content, so performClick runs against a live activity whose started intents Robolectric records.
 */
package mutant.funfaceswap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppImageViewTest {

	@Test
	public void tapOpensStorePageOfPackageAndSetAnimationStartsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MoreAppImageView view = new MoreAppImageView(activity);
		activity.setContentView(view);
		view.setPackageName("com.example.app");
		view.setAnimation(android.R.anim.fade_in);

		view.performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.example.app", started.getDataString());
		// fade_in loads as an AlphaAnimation, so a matching class and a duration equal to a fresh
		// load show the view holds the animation from that resource.
		assertEquals(AlphaAnimation.class, view.getAnimation().getClass());
		assertEquals(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in).getDuration(),
				view.getAnimation().getDuration());
	}
}
