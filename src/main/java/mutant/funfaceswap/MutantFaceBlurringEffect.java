package mutant.funfaceswap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class MutantFaceBlurringEffect {
	static final int KERNAL_WIDTH = 7;
	static final int KERNAL_HEIGHT = 7;

	/**
	 * 7x7 integer weight table; computeConvolution never reads it, it uses the 9x9
	 * ConvolutionMatrix instead.
	 */
	static int kernal_GaussianMatrix[][] = {
			{ 67, 2292, 19117, 38771, 19117, 2292, 67 },
			{ 2292, 78633, 655965, 1330373, 655965, 78633, 2292 },
			{ 19117, 655965, 5472157, 11098164, 5472157, 655965, 19117 },
			{ 38771, 1330373, 11098164, 22508352, 11098164, 1330373, 38771 },
			{ 19117, 655965, 5472157, 11098164, 5472157, 655965, 19117 },
			{ 2292, 78633, 655965, 1330373, 655965, 78633, 2292 },
			{ 67, 2292, 19117, 38771, 19117, 2292, 67 }, };

	/**
	 * 
	 * Calculating ConvolutionMatrix using the defined kernal Matrix
	 * 
	 */
	public static class ConvolutionMatrix {
		/**
		 * applyConfig and setAll always walk 9x9 cells whatever size was passed to the
		 * constructor, so a smaller matrix overflows its bounds.
		 */
		public static final int SIZE = 9;

		public double Matrix[][];
		public double Factor = 1;
		public double Offset = 1;

		// Constructor
		public ConvolutionMatrix(int size) {
			Matrix = new double[size][size];
		}

		/**
		 * Apply config Matrix to ConvolutionMatrix Object
		 * 
		 * @param matrix
		 *            values copied into the 9x9 kernel
		 */
		public void applyConfig(double[][] matrix) {
			for (int x = 0; x < SIZE; ++x) {
				for (int y = 0; y < SIZE; ++y) {
					this.Matrix[x][y] = matrix[x][y];
				}
			}
		}

		public void setAll(double value) {
			for (int x = 0; x < SIZE; ++x) {
				for (int y = 0; y < SIZE; ++y) {
					this.Matrix[x][y] = value;
				}
			}
		}

		/**
		 * Returns a new bitmap the size of the input. Pixel (x+4, y+4), the centre of the 9x9
		 * window at (x, y), gets its result; the pixels no window result reaches keep their
		 * initial contents.
		 */
		public static Bitmap computeConvolution(Bitmap image,
				ConvolutionMatrix kernal) {

			int width = image.getWidth();
			int height = image.getHeight();
			Bitmap result = Bitmap.createBitmap(width, height,
					image.getConfig());

			// Matrix from image pixel
			int[][] porcionImagenPixel = new int[SIZE][SIZE];

			// Stops 8 rows early so the 9x9 window never reads past the bottom edge; images under
			// 9 pixels high or wide produce no writes.
			for (int y = 0; y < (height - 8); y++) {
				for (int x = 0; x < (width - 8); x++) {

					int sumA = 0;

					// Extracting pixels Matrix from portion of bitmap
					for (int i = 0; i < SIZE; i++) {
						for (int j = 0; j < SIZE; j++) {
							porcionImagenPixel[i][j] = image.getPixel(x + i, y + j);
						}
					}

					/**
					 * Bonding the pixel with kernal for applying convolution
					 */
					for (int i = 0; i < SIZE; i++) {
						for (int j = 0; j < SIZE; j++) {

							int a = Color.alpha(porcionImagenPixel[i][j]);

							// Only alpha is convolved; colour channels are copied from the
							// window's centre cell [4][4].
							sumA += a * kernal.Matrix[i][j];

						}
					}

					/**
					 * Now updating the sum into the bitmap
					 */

					// Using the factor and offset to normalise the sum

					sumA = (int) (sumA / kernal.Factor + kernal.Offset);

					// clamp to non-negative
					if (sumA < 0) {
						sumA = 0;
					}
					// The sum is clamped below at 0 but not above 255.
					int r = Color.red(porcionImagenPixel[4][4]);
					int g = Color.green(porcionImagenPixel[4][4]);
					int b = Color.blue(porcionImagenPixel[4][4]);

					int color = Color.argb(sumA, r, g, b);
					result.setPixel(x + 4, y + 4, color);
				}
			}
			return result;

		}
	}

	public static Bitmap applyGaussianBlur(Bitmap mBitmap) {

		double[][] gt = new double[][] { { 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				{ 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				{ 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				{ 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1 },
				{ 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1 } };
		ConvolutionMatrix convMatrix = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
		convMatrix.applyConfig(gt);
		// With an all-ones 9x9 kernel, dividing by 81 yields the plain mean alpha of the window.
		convMatrix.Factor = ConvolutionMatrix.SIZE * ConvolutionMatrix.SIZE;
		convMatrix.Offset = 0;

		return ConvolutionMatrix.computeConvolution(mBitmap, convMatrix);
	}

	/**
	 * Range is the full kernel width; each pass uses range / 2 as its radius, e.g. 7 gives radius
	 * 3.
	 */
	public static Bitmap boxBlur(Bitmap input, int range) {

		assert (range & 1) == 1 : "Range must be odd.";

		Bitmap blurred = Bitmap.createBitmap(input.getWidth(),
				input.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas blurCanvas = new Canvas(blurred);

		int width = input.getWidth();
		int height = input.getHeight();

		int bit[] = new int[input.getWidth() * input.getHeight()];
		// Reads all pixels into one row-major array so both passes can work in place.
		input.getPixels(bit, 0, width, 0, 0, width, height);
		boxBlurHorizontal(bit, width, height, range / 2);
		// The vertical pass runs on the output of the horizontal pass.
		boxBlurVertical(bit, width, height, range / 2);

		blurCanvas.drawBitmap(bit, 0, width, 0, 0, width, height, true, null);
		return blurred;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Running-sum pass along each row; hits counts pixels currently inside the window and is the
	 * divisor for each channel.
	 */
	public static void boxBlurHorizontal(int[] bitmap, int w, int h,
			int radius) {
		int bitmapOffset = 0;
		int[] hBuffer = new int[w];

		for (int y = 0; y < h; y++) {

			int hits = 0;
			long rSum = 0;
			long gSum = 0;
			long bSum = 0;
			long aSum = 0;
			/*
			 * First pass. Advance the right pointer to the center of the
			 * kernel, the left pointer to the left edge of the array.
			 */
			for (int x = -radius; x < w; x++) {
				// The pixel one past the left edge leaves the window as x advances.
				int i = x - radius - 1; // pos. to remove from sum (left edge of
										// kernel -1px.)

				if (i >= 0) { // check inside image
					int color = bitmap[bitmapOffset + i];
					// A value of 0 changes no sum but still counts toward hits.
					if (color != 0) { // skip fully transparent black pixels
						rSum -= Color.red(color);
						gSum -= Color.green(color);
						bSum -= Color.blue(color);
						aSum -= Color.alpha(color);
					}
					hits--;
				}

				i = x + radius; // pos. to add to sum (right edge of kernel)

				if (i < w) { // check inside image
					int color = bitmap[bitmapOffset + i];
					if (color != 0) {
						rSum += Color.red(color);
						gSum += Color.green(color);
						bSum += Color.blue(color);
						aSum += Color.alpha(color);
					}
					hits++;
				}

				// Negative x only primes the sums before the first output pixel.
				if (x >= 0) {
					hBuffer[x] = Color.argb((int) (aSum / hits), (int) (rSum / hits),
							(int) (gSum / hits), (int) (bSum / hits));
				}
			}

			// copy back to original array
			for (int x = 0; x < w; x++) {
				bitmap[bitmapOffset + x] = hBuffer[x];
			}

			bitmapOffset = bitmapOffset + w;
		}
	}

	/**
	 * Column pass; ym and yp are the row offsets, in array elements, of the leaving and entering
	 * pixels relative to yi.
	 */
	public static void boxBlurVertical(int[] bitmap, int w, int h, int radius) {
		int[] vBuffer = new int[h];
		int ym = -(radius + 1) * w;
		int yp = radius * w;

		for (int x = 0; x < w; x++) {

			int hits = 0;
			long rSum = 0;
			long gSum = 0;
			long bSum = 0;
			long aSum = 0;
			// yi starts radius rows above the column top and moves down one row per step.
			int yi = x + (-radius * w);

			/*
			 * First pass. Advance the upper pointer to the center of the
			 * kernel, the bottom pointer to the upper edge of the array.
			 */
			for (int y = -radius; y < h; y++) {

				int i = y - radius - 1; // pos. to remove from sum (upper edge
										// of kernel -1px.)

				if (i >= 0) {
					int color = bitmap[yi + ym]; // Consecutive pixels get
													// incremented without
													// multiplication
					if (color != 0) { // skip fully transparent black pixels
						rSum -= Color.red(color);
						gSum -= Color.green(color);
						bSum -= Color.blue(color);
						aSum -= Color.alpha(color);
					}
					hits--;
				}

				i = y + radius; // pos. to add to sum (lower edge of kernel)

				if (i < h) {
					int color = bitmap[yi + yp];
					if (color != 0) {
						rSum += Color.red(color);
						gSum += Color.green(color);
						bSum += Color.blue(color);
						aSum += Color.alpha(color);
					}
					hits++;
				}

				if (y >= 0) {

					vBuffer[y] = Color.argb((int) (aSum / hits),
							(int) (rSum / hits), (int) (gSum / hits), (int) (bSum / hits));
				}
				yi = yi + w;
			}

			// copy back to original array
			for (int y = 0; y < h; y++) {
				bitmap[y * w + x] = vBuffer[y];
			}
		}
	}

	/**
	 * This Method fades the margins of widget slowly towards outer boundary
	 * giving a semi transparent image margin depending upon the step integer
	 * value where less step values provide sharper transitions
	 * 
	 * @param mBitmap
	 *            source bitmap
	 * @param patchPath
	 *            outline of the patch
	 * @param step
	 *            number of pixels over which alpha rises to opaque
	 * @return a new bitmap with faded left and right margins
	 */
	public static Bitmap fadeMargins(Bitmap mBitmap, Path patchPath, int step) {

		// Creating result bitmap to operate on margins
		Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(),
				mBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);

		Matrix matrix = new Matrix();

		// Alpha step per pixel: step 5 gives 51, reaching 255 after 5 pixels; step 0 throws
		// ArithmeticException.
		int transparency = (255 / step);

		int mAlpha = 0;
		int lAlpha = 0;
		int rAlpha = 0;

		int imgwidth = mBitmap.getWidth();
		int imgheight = mBitmap.getHeight();

		int pixels[] = new int[imgwidth * imgheight];
		int outputPixels[] = new int[imgwidth * imgheight];

		mBitmap.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);

		PathMeasure pathMeasure = new PathMeasure(patchPath, true);

		for (int y = 0; y < imgheight; y++) {
			// Left half fades inward from x = 0; the right loop fades from the last column inward,
			// both stopping at the middle.
			for (int x = 0; x <= imgwidth / 2; x++) {

				MutantFacePixel pixel = new MutantFacePixel(
						pixels[imgwidth * y + x]);
				// Converting into the pixel value

				// Applying transparency settings on pixels
				if (pixel.getAlpha() > 0) {
					if (lAlpha < 255) {
						pixel.setAlpha(lAlpha);
						lAlpha += transparency;
					}
				}

				outputPixels[imgwidth * y + x] = pixel.value;

			}
			for (int x = imgwidth - 1; x > imgwidth / 2; x--) {

				MutantFacePixel pixel = new MutantFacePixel(
						pixels[imgwidth * y + x]);
				// Converting into the pixel value

				// Applying transparency settings on pixels

				if (pixel.getAlpha() > 0) {
					if (rAlpha < 255) {
						pixel.setAlpha(rAlpha);
						rAlpha += transparency;
					}
				}
				outputPixels[imgwidth * y + x] = pixel.value;

			}
			if (mAlpha < 255)
				mAlpha += transparency;
			// Ramps restart on every row so each row fades the same way.
			lAlpha = rAlpha = 0;

		}

		canvas.drawBitmap(outputPixels, 0, imgwidth, 0, 0, imgwidth, imgheight,
				true, null);

		return result;

	}

	/**
	 * This Method softens the image edges by replacing the alpha of every
	 * pixel with the average alpha of its neighbouring pixels
	 * 
	 * @param mBitmap
	 *            source bitmap
	 * @param patchPath
	 *            outline of the patch
	 * @param step
	 *            unused
	 * @return a new bitmap with averaged alpha values
	 */
	public static Bitmap fadeMargins1(Bitmap mBitmap, Path patchPath, int step) {

		// Creating result bitmap to operate on margins
		Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(),
				mBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);
 
		int imgwidth = mBitmap.getWidth();
		int imgheight = mBitmap.getHeight();

		int pixels[] = new int[imgwidth * imgheight];
		int outputPixels[] = new int[imgwidth * imgheight];

		MutantFacePixel currentPixel;
		
		mBitmap.getPixels(pixels, 0, imgwidth, 0, 0, imgwidth, imgheight);

		PathMeasure pathMeasure = new PathMeasure(patchPath, true);

		for (int y = 0; y < imgheight; y++) {
			for (int x = 0; x < imgwidth; x++) {

				float alpha = 0;
				int counterX = 0;
				int counterY = 0;
				int count = 3;

				int Xstart, Xend, Ystart, Yend;
				Xstart = Math.max(x - count, 0);
				Ystart = Math.max(y - count, 0);

				// Window is x-3 to x+2 because the end is exclusive; near edges it shrinks, so
				// averages are over fewer pixels.
				Xend = Math.min(x + count, imgwidth);
				Yend = Math.min(y + count, imgheight);
				// Converting into the pixel value

				int alphaCount = 0;
				currentPixel = new MutantFacePixel(pixels[imgwidth * y + x]);
				
				for (counterY = Ystart; counterY < Yend; counterY++) {
					for (counterX = Xstart; counterX < Xend; counterX++) {
						alphaCount++;
						alpha += new MutantFacePixel(
								pixels[imgwidth * counterY + counterX])
								.getAlpha();
					}

				}
				// alphaCount is at least 1 because the pixel itself is always in the window.
				currentPixel.setAlpha((int) (alpha / alphaCount));
				outputPixels[imgwidth * y + x] = currentPixel.value;

			}
		}

		canvas.drawBitmap(outputPixels, 0, imgwidth, 0, 0, imgwidth, imgheight,
				true, null);

		return result;

	}


	
	public static Bitmap mirrorImage(Bitmap bm){
	
		Matrix vertical = new Matrix();
		// Scale of -1 on x mirrors left to right; createBitmap shifts the result back into view.
		vertical.setValues(new float[] { 
				-1, 0,  0,
                0, 1,  0,
                0, 0,  1 });
		Matrix invert_mx = new Matrix(); // flips the image horizontally
		invert_mx.postConcat(vertical); 

		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), invert_mx, true);
	}
}
