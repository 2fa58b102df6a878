// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
	protected final float mBaseWidth, mBaseHeight;
	private float mCenterX, mCenterY;
	private float mBoundsMinX, mBoundsMinY, mBoundsMaxX, mBoundsMaxY;
	private boolean mBoundsEnabled;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
		this.mCenterX = pX + pWidth * 0.5f;
		this.mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() { return this.mBaseWidth; }

	public float getHeight() { return this.mBaseHeight; }

	public float getMinX() { return this.mCenterX - this.getWidth() * 0.5f; }

	public float getMinY() { return this.mCenterY - this.getHeight() * 0.5f; }

	public float getCenterX() { return this.mCenterX; }

	public float getCenterY() { return this.mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.ensureInBounds();
	}

	public void offsetCenter(final float pX, final float pY) { this.setCenter(this.mCenterX + pX, this.mCenterY + pY); }

	/**
	 * Bounds are kept on Camera itself here. In the engine they belong to BoundCamera, and a plain
	 * Camera never clamps its centre.
	 */
	public void setBounds(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		this.mBoundsMinX = pMinX;
		this.mBoundsMinY = pMinY;
		this.mBoundsMaxX = pMaxX;
		this.mBoundsMaxY = pMaxY;
		this.ensureInBounds();
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	public float getBoundsWidth() { return this.mBoundsMaxX - this.mBoundsMinX; }

	public float getBoundsHeight() { return this.mBoundsMaxY - this.mBoundsMinY; }

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		pHUD.setCamera(this);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}

	protected void ensureInBounds() {
		if(this.mBoundsEnabled) {
			this.mCenterX = Camera.limit(this.mCenterX, this.getWidth(), this.mBoundsMinX, this.mBoundsMaxX);
			this.mCenterY = Camera.limit(this.mCenterY, this.getHeight(), this.mBoundsMinY, this.mBoundsMaxY);
		}
	}

	private static float limit(final float pCenter, final float pSize, final float pMin, final float pMax) {
		if(pSize >= pMax - pMin) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
	}
}
