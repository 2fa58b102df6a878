// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.region;

import android.util.SparseArray;

public class TextureRegionLibrary {
	private final SparseArray<TextureRegion> mTextureRegions = new SparseArray<TextureRegion>();

	public void put(final int pID, final TextureRegion pTextureRegion) {
		this.mTextureRegions.put(pID, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}

	public TiledTextureRegion getTiled(final int pID) {
		return (TiledTextureRegion) this.mTextureRegions.get(pID);
	}
}
