// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.extension.svg.adt;

import android.graphics.Picture;

public class SVG {
	private final Picture mPicture;

	public SVG(final Picture pPicture) {
		this.mPicture = pPicture;
	}

	public Picture getPicture() {
		return this.mPicture;
	}
}
