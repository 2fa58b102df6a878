// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	public int getWidth();

	public int getHeight();
}
