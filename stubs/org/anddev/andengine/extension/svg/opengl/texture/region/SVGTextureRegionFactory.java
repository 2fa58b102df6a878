// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.extension.svg.opengl.texture.region;

public class SVGTextureRegionFactory {
	private static String sAssetBasePath = "";
	private static float sScaleFactor = 1;

	public static void setAssetBasePath(final String pAssetBasePath) {
		SVGTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	public static void setScaleFactor(final float pScaleFactor) {
		SVGTextureRegionFactory.sScaleFactor = pScaleFactor;
	}
}
