// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BuildableTexture extends Texture {
	private final ArrayList<TextureRegion> mTextureRegionsToPlace = new ArrayList<TextureRegion>();

	public BuildableTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureRegion(final TextureRegion pTextureRegion) {
		this.mTextureRegionsToPlace.add(pTextureRegion);
	}

	/**
	 * Unlike AndEngine, this stub never clears the pending list after packing.
	 */
	public void build(final ITextureBuilder pTextureBuilder) throws ITextureBuilder.TextureSourcePackingException {
		pTextureBuilder.pack(this, this.mTextureRegionsToPlace);
	}
}
