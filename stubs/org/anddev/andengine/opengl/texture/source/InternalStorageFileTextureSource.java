// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source;

import java.io.FileInputStream;

import org.anddev.andengine.util.FileUtils;

import android.content.Context;

/** The file at the path under the app's files folder; a missing file is an error. */
public class InternalStorageFileTextureSource extends StreamTextureSource {
	public InternalStorageFileTextureSource(final Context pContext, final String pFilePath) {
		super(StreamTextureSource.open(pFilePath, () -> new FileInputStream(FileUtils.getAbsolutePathOnInternalStorage(pContext, pFilePath))));
	}
}
