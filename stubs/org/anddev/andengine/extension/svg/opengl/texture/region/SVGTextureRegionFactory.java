// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.extension.svg.opengl.texture.region;

/** The game renders its SVGs through SVGParser; no region is made from them, so these settings have no reader. */
public class SVGTextureRegionFactory {
	public static void setAssetBasePath(final String pAssetBasePath) { }

	public static void setScaleFactor(final float pScaleFactor) { }
}
