// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.font;

import android.util.SparseArray;

public class FontLibrary {
	private final SparseArray<Font> mFonts = new SparseArray<Font>();

	public void put(final int pID, final Font pFont) {
		this.mFonts.put(pID, pFont);
	}

	public Font get(final int pID) {
		return this.mFonts.get(pID);
	}
}
