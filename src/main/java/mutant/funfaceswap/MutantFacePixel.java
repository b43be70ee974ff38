package mutant.funfaceswap;

import android.graphics.Color;

/**
 * One ARGB colour whose alpha can be changed; value holds the colour as changed.
 */
public class MutantFacePixel {

	public int value;

	/**
	 * value is stored as given, so it may carry any alpha, including 0.
	 */
	public MutantFacePixel(int value) {
		this.value = value;
	}

	public int getAlpha() {
		return Color.alpha(value);
	}

	/**
	 * Replaces the alpha and keeps the colour channels.
	 */
	public void setAlpha(int alpha) {
		// Only the low 8 bits of alpha survive the shift: setAlpha(128) on 0xFF20A0F0 gives
		// 0x8020A0F0, and 256 gives alpha 0.
		value = (alpha << 24) | (value & 0x00FFFFFF);
	}
}
