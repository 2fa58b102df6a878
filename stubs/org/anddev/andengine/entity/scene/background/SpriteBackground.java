// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/** A colour with a sprite over it; only drawing would use them. */
public class SpriteBackground {
	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) { }
}
