/*
 * Checks which icon a new MutantFaceCustomButtonWithAnimation takes as its background, and that
 * the button swings with an endlessly repeating rotation. The icon index is kept in the default
 * shared preferences under moreappiconcount. Each new button shows the next icon, and after the
 * tenth icon the count returns to 1.
 */
package mutant.funfaceswap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MutantFaceCustomButtonWithAnimationTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void assertShows(int drawableId, MutantFaceCustomButtonWithAnimation button) {
		assertEquals(drawableId, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void successiveButtonsShowTheNextIconAndSwing() {
		int[] icons = { R.drawable.mutant_moreapp1, R.drawable.mutant_moreapp2, R.drawable.mutant_moreapp3 };
		// The first button is expected to show icon 1, so this test relies on the preferences
		// starting fresh for each test.
		for (int icon : icons) {
			MutantFaceCustomButtonWithAnimation button = new MutantFaceCustomButtonWithAnimation(activity);
			assertShows(icon, button);
			assertEquals(RotateAnimation.class, button.getAnimation().getClass());
			assertEquals(Animation.INFINITE, button.getAnimation().getRepeatCount());
		}
	}

	@Test
	public void tenthIconWrapsBackToTheFirst() {
		// commit writes synchronously, so the button's constructor already reads 10.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("moreappiconcount", 10).commit();

		MutantFaceCustomButtonWithAnimation button = new MutantFaceCustomButtonWithAnimation(activity);

		assertShows(R.drawable.mutant_moreapp10, button);
		assertEquals(1, button.getCurentIconCount());
	}
}
