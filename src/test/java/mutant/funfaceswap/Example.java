/*
 * Drives the library's views and image effects end to end under Robolectric, then prints or saves
 * what they produce. run builds a real activity and layout and clicks a MoreAppImageView, printing
 * the activity that the click started. It then adds three MutantFaceCustomButtonWithAnimation
 * views and prints the drawable each was built from. Finally it passes one bitmap through five
 * MutantFaceBlurringEffect calls and hands each result to save, which writes a PNG under
 * target/example.
 */
package mutant.funfaceswap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: an app's screen with the library's views, and its effects applied to an
 * image. Run with mvn test -Dtest=Example [-Dimage=photo.png] [-Dpackage=com.example.app].
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws IOException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		activity.setContentView(layout);

		MoreAppImageView moreApps = new MoreAppImageView(activity);
		layout.addView(moreApps);
		// Without -Dpackage the view points at this library's own package name.
		moreApps.setPackageName(System.getProperty("package", "mutant.funfaceswap"));
		moreApps.setAnimation(android.R.anim.fade_in);
		moreApps.performClick();
		// The click starts an activity, and Robolectric's shadow hands back that intent so its
		// action and data can be printed.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("store intent: " + intent.getAction() + " " + intent.getData());

		for (int i = 1; i <= 3; i++) {
			MutantFaceCustomButtonWithAnimation button = new MutantFaceCustomButtonWithAnimation(activity);
			layout.addView(button);
			// The shadow reports the resource id the background drawable was created from, and
			// getResourceEntryName turns that id into a readable name.
			int icon = shadowOf(button.getBackground()).getCreatedFromResId();
			System.out.println("button " + i + " shows " + activity.getResources().getResourceEntryName(icon));
		}

		String imagePath = System.getProperty("image");
		Bitmap image = imagePath == null
				? BitmapFactory.decodeResource(activity.getResources(), R.drawable.mutant_moreapp1)
				: BitmapFactory.decodeFile(imagePath);
		// The clockwise rectangle spans the whole image, so the path passed to both fade effects
		// covers every pixel.
		Path outline = new Path();
		outline.addRect(0, 0, image.getWidth(), image.getHeight(), Path.Direction.CW);
		save("gaussian-blur", MutantFaceBlurringEffect.applyGaussianBlur(image));
		save("box-blur", MutantFaceBlurringEffect.boxBlur(image, 7));
		save("fade-margins", MutantFaceBlurringEffect.fadeMargins(image, outline, 10));
		save("fade-margins1", MutantFaceBlurringEffect.fadeMargins1(image, outline, 10));
		save("mirror", MutantFaceBlurringEffect.mirrorImage(image));
	}

	private static void save(String name, Bitmap bitmap) throws IOException {
		File file = new File("target/example", name + ".png");
		// FileOutputStream cannot create missing folders, so target/example is made first.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
