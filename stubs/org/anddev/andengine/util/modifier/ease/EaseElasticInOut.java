// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();
	private static final double OMEGA = 2 * Math.PI / 4.5;

	public static EaseElasticInOut getInstance() { return INSTANCE; }

	public float getPercentage(final float pPercentage) {
		if(pPercentage <= 0 || pPercentage >= 1) {
			return pPercentage <= 0 ? 0 : 1;
		}
		final double swing = Math.sin((20 * pPercentage - 11.125) * OMEGA);
		if(pPercentage < 0.5f) {
			return (float) (-0.5 * Math.pow(2, 20 * pPercentage - 10) * swing);
		}
		return (float) (0.5 * Math.pow(2, 10 - 20 * pPercentage) * swing + 1);
	}
}
