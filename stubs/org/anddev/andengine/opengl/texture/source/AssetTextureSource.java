// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;

public class AssetTextureSource extends StreamTextureSource {
	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		super(StreamTextureSource.open(pAssetPath, () -> pContext.getAssets().open(pAssetPath)));
	}
}
