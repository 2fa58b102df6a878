// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_DIM
}
