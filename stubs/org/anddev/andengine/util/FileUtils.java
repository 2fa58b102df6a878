// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import android.content.Context;

public class FileUtils {
	public static String getAbsolutePathOnInternalStorage(final Context pContext, final String pFilePath) {
		return pContext.getFilesDir().getAbsolutePath() + pFilePath;
	}
}
