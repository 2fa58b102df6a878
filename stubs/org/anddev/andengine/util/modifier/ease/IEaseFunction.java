// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = pPercentage -> pPercentage;

	float getPercentage(float pPercentage);
}
