// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util.progress;

public interface IProgressListener {
	public void onProgressChanged(final int pProgress);
}
