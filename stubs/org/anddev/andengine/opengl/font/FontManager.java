// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public FontManager() { }

	public boolean loadFont(final Font pFont) {
		return this.mFontsLoaded.add(pFont);
	}
}
