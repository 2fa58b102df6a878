// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random();

	/** Both bounds inclusive. */
	public static int random(final int pMin, final int pMax) {
		return pMin + MathUtils.RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	/** The smallest power of two that is at least the value. */
	public static int nextPowerOfTwo(final float pValue) {
		int result = 1;
		while(result < pValue) {
			result <<= 1;
		}
		return result;
	}
}
