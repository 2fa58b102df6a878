// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

public interface Callback<T> {
	public void onCallback(final T pCallbackValue);
}
