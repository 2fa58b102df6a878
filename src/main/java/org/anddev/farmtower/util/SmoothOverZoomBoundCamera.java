/*
 * A zoom camera that, while bounds are enabled, eases the zoom factor back into the range between
 * min and max instead of clamping it at once. Each onUpdate first runs the base camera update. It
 * then moves the factor toward whichever bound it has crossed, by the larger of a fixed minimum
 * speed and a step proportional to the distance. The result is capped at the bound, so it never
 * overshoots. Min and max stay 0 until their setters are called, so they should be set before
 * bounds are enabled.
 */
package org.anddev.farmtower.util;

import org.anddev.andengine.engine.camera.ZoomCamera;

public class SmoothOverZoomBoundCamera extends ZoomCamera {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mSmoothness = 1.0f;
	/**
	 * This fixed rate, in zoom units per second, keeps the camera moving when the proportional
	 * step becomes tiny near the bound.
	 */
	private final float mMinSpeed = 1.0f;

	private float mZoomFactorMin;
	private float mZoomFactorMax;

	private boolean mZoomBoundsEnabled;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SmoothOverZoomBoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public final void setZoomFactorMin(final float pZoomFactorMin) {
		this.mZoomFactorMin = pZoomFactorMin;
	}

	public final void setZoomFactorMax(final float pZoomFactorMax) {
		this.mZoomFactorMax = pZoomFactorMax;
	}

	public void setZoomBoundsEnabled(final boolean pZoomBoundsEnabled) {
		this.mZoomBoundsEnabled = pZoomBoundsEnabled;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);

		// With bounds disabled, the zoom factor may stay anywhere the base camera leaves it.
		if(this.mZoomBoundsEnabled) {
			float zoomFactorDifference;
			if(this.mZoomFactor < this.mZoomFactorMin) {
				zoomFactorDifference = this.mZoomFactorMin - this.mZoomFactor;
				// Example: factor 0.5, min 1, dt 0.1 gives max(0.1, 0.05) = 0.1, so the factor
				// becomes 0.6; the min() below caps the result at the bound.
				final float desiredZoomFactorChange = Math.max(this.mMinSpeed * pSecondsElapsed, this.mSmoothness * pSecondsElapsed * zoomFactorDifference);
				this.setZoomFactor(Math.min(this.mZoomFactorMin, this.mZoomFactor + desiredZoomFactorChange));
			} else if(this.mZoomFactor > this.mZoomFactorMax) {
				// The difference is negative here, so the step lowers the zoom and is clamped at
				// the max. Example: factor 3, max 2, dt 0.1 gives min(-0.1, -0.1) = -0.1, so 2.9.
				zoomFactorDifference = this.mZoomFactorMax - this.mZoomFactor;
				final float desiredZoomFactorChange = Math.min(-this.mMinSpeed * pSecondsElapsed, this.mSmoothness * pSecondsElapsed * zoomFactorDifference);
				this.setZoomFactor(Math.max(this.mZoomFactorMax, this.mZoomFactor + desiredZoomFactorChange));
			}
		}
	}
}
