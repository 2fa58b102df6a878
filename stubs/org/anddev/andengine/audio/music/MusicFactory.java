// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;

public class MusicFactory {
	public static void setAssetBasePath(final String pAssetBasePath) { }

	/** Silent: no file is read. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) {
		return new Music(pMusicManager);
	}
}
