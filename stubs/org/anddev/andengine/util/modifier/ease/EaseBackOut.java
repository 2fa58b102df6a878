// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();
	private static final float OVERSHOOT = 1.70158f;

	public static EaseBackOut getInstance() { return INSTANCE; }

	public float getPercentage(final float pPercentage) {
		final float t = pPercentage - 1;
		return 1 + t * t * ((OVERSHOOT + 1) * t + OVERSHOOT);
	}
}
