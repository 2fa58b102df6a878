// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
	protected float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return this.mZoomFactor; }

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.ensureInBounds();
	}

	@Override
	public float getWidth() { return this.mBaseWidth / this.mZoomFactor; }

	@Override
	public float getHeight() { return this.mBaseHeight / this.mZoomFactor; }
}
