// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.builder;

import java.util.List;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public interface ITextureBuilder {
	public void pack(final Texture pTexture, final List<TextureRegion> pTextureRegions) throws TextureSourcePackingException;

	public static class TextureSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureSourcePackingException(final String pMessage) {
			super(pMessage);
		}
	}
}
