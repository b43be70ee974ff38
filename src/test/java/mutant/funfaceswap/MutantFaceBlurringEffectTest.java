/*
 * Pins the exact pixels each MutantFaceBlurringEffect method returns on small synthetic bitmaps,
 * recomputing the expected values with integer arithmetic. Most cases start from withHole, a
 * square of one colour with a single fully transparent pixel, so the effect of that pixel on its
 * neighbours is easy to trace.
 */
package mutant.funfaceswap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MutantFaceBlurringEffectTest {

	private static Bitmap withHole(int size, int color, int holeX, int holeY) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		bitmap.setPixel(holeX, holeY, Color.TRANSPARENT);
		return bitmap;
	}

	@Test
	public void gaussianBlurGivesEveryWrittenPixelTheMeanAlphaOfItsWindow() {
		Bitmap image = withHole(20, Color.RED, 10, 10);

		Bitmap blurred = MutantFaceBlurringEffect.applyGaussianBlur(image);

		// Only x and y from 4 to 15 are checked. A 9 by 9 window around (10, 10) holds 80 opaque
		// pixels and the hole, so its mean alpha is 80 * 255 / 81 = 251 after integer division,
		// while the colour channels stay as in the input.
		for (int y = 4; y < 16; y++) {
			for (int x = 4; x < 16; x++) {
				boolean holeInWindow = Math.abs(x - 10) <= 4 && Math.abs(y - 10) <= 4;
				int expected = (image.getPixel(x, y) & 0xFFFFFF) | (holeInWindow ? 251 : 255) << 24;
				assertEquals("(" + x + ", " + y + ")", expected, blurred.getPixel(x, y));
			}
		}
	}

	@Test
	public void boxBlurAveragesEveryChannelAroundHole() {
		Bitmap blurred = MutantFaceBlurringEffect.boxBlur(withHole(20, 0xFF20A0F0, 10, 10), 7);

		// The transparent black hole counts in each 7-pixel mean: the row pass gives its row
		// (218, 27, 137, 205), and the column pass averages that with six untouched pixels.

		for (int y = 0; y < 20; y++) {
			for (int x = 0; x < 20; x++) {
				// The column pass then gives (218 + 6 * 255) / 7 = 249 = 0xF9 for alpha, and
				// likewise 0x1F, 0x9C and 0xEB for the colour channels. Only the 7 by 7 block
				// centred on the hole changes.
				boolean reached = Math.abs(x - 10) <= 3 && Math.abs(y - 10) <= 3;
				assertEquals("(" + x + ", " + y + ")", reached ? 0xF91F9CEB : 0xFF20A0F0, blurred.getPixel(x, y));
			}
		}
	}

	@Test
	public void fadeMarginsRampsAlphaFromBothEndsOfEachRow() {
		Bitmap image = Bitmap.createBitmap(20, 2, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		image.setPixel(1, 0, Color.TRANSPARENT);

		Bitmap faded = MutantFaceBlurringEffect.fadeMargins(image, new Path(), 5);

		// Row 1 ramps alpha up in steps of 51 (255 / 5) over five pixels from each end. In row 0
		// the transparent pixel at x = 1 stays 0 and pushes the left ramp one step right.
		int[][] alphas = {
				{ 0, 0, 51, 102, 153, 204, 255, 255, 255, 255, 255, 255, 255, 255, 255, 204, 153, 102, 51, 0 },
				{ 0, 51, 102, 153, 204, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 204, 153, 102, 51, 0 } };
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 20; x++) {
				assertEquals("(" + x + ", " + y + ")", alphas[y][x], Color.alpha(faded.getPixel(x, y)));
			}
		}
		assertEquals(Color.BLUE, faded.getPixel(10, 1));
	}

	@Test
	public void fadeMargins1GivesEachPixelTheMeanAlphaOfItsWindow() {
		Bitmap image = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 10; x++) {
				image.setPixel(x, y, Color.argb((x * 37 + y * 91) % 256, 255, 255, 255));
			}
		}

		Bitmap softened = MutantFaceBlurringEffect.fadeMargins1(image, new Path(), 0);

		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 10; x++) {
				int sum = 0;
				int count = 0;
				// The window runs from three pixels before to two after each coordinate, clipped
				// to the image. count shrinks at the edges so the mean is taken only over real
				// pixels: at (0, 0) the window covers 9.
				for (int wy = Math.max(y - 3, 0); wy < Math.min(y + 3, 8); wy++) {
					for (int wx = Math.max(x - 3, 0); wx < Math.min(x + 3, 10); wx++) {
						sum += Color.alpha(image.getPixel(wx, wy));
						count++;
					}
				}
				int expected = (image.getPixel(x, y) & 0xFFFFFF) | (sum / count) << 24;
				assertEquals("(" + x + ", " + y + ")", expected, softened.getPixel(x, y));
			}
		}
	}

	@Test
	public void mirrorImageSwapsLeftAndRight() {
		Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };
		image.setPixels(colors, 0, 3, 0, 0, 3, 2);

		Bitmap mirrored = MutantFaceBlurringEffect.mirrorImage(image);

		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 3; x++) {
				// Column x must land at 2 - x, so the middle column stays in place.
				assertEquals(image.getPixel(x, y), mirrored.getPixel(2 - x, y));
			}
		}
	}
}
