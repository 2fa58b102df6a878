// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.extension.input.touch.detector;

import java.util.LinkedHashMap;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private final LinkedHashMap<Integer, float[]> mPointers = new LinkedHashMap<Integer, float[]>();
	private boolean mZooming;
	private float mStartDistance, mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) throws MultiTouchException {
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
		this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() { return this.mZooming; }

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		final int index = motionEvent.findPointerIndex(pTouchEvent.getPointerID());
		final float[] point = { motionEvent.getX(index), motionEvent.getY(index) };
		switch(pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if(motionEvent.getPointerCount() == 1) {
					this.finish(pTouchEvent);
					this.mPointers.clear();
				}
				this.mPointers.put(pTouchEvent.getPointerID(), point);
				if(!this.mZooming && this.mPointers.size() == 2) {
					this.mZooming = true;
					this.mStartDistance = this.getDistance();
					this.mZoomFactor = 1;
					this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
				}
				break;
			case TouchEvent.ACTION_MOVE:
				if(this.mPointers.containsKey(pTouchEvent.getPointerID())) {
					this.mPointers.put(pTouchEvent.getPointerID(), point);
					if(this.mZooming) {
						this.mZoomFactor = this.getDistance() / this.mStartDistance;
						this.mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, this.mZoomFactor);
					}
				}
				break;
			default:
				if(this.mPointers.remove(pTouchEvent.getPointerID()) != null) {
					this.finish(pTouchEvent);
				}
		}
		return true;
	}

	private void finish(final TouchEvent pTouchEvent) {
		if(this.mZooming) {
			this.mZooming = false;
			this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, this.mZoomFactor);
		}
	}

	private float getDistance() {
		final float[][] points = this.mPointers.values().toArray(new float[0][]);
		return (float) Math.hypot(points[0][0] - points[1][0], points[0][1] - points[1][1]);
	}

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
