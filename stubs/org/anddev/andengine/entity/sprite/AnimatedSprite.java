// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFrame;
	private float mFrameMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long[] pFrameDurations) {
		this.mFrameDurations = pFrameDurations;
		this.mFrame = 0;
		this.mFrameMillis = 0;
		this.setCurrentTileIndex(0);
		return this;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mFrameDurations != null) {
			this.mFrameMillis += pSecondsElapsed * 1000;
			while(this.mFrameMillis >= this.mFrameDurations[this.mFrame]) {
				this.mFrameMillis -= this.mFrameDurations[this.mFrame];
				this.mFrame = (this.mFrame + 1) % this.mFrameDurations.length;
			}
			this.setCurrentTileIndex(this.mFrame % this.getTextureRegion().getTileCount());
		}
		super.onUpdate(pSecondsElapsed);
	}
}
