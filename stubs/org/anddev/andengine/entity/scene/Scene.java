// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mTouchAreaBindingEnabled, mFrontToBack;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

	public Scene(final int pLayerCount) {
		super(0, 0);
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
			this.attachChild(this.mLayers[i]);
		}
	}

	public Layer getLayer(final int pLayerIndex) { return this.mLayers[pLayerIndex]; }

	public Layer getBottomLayer() { return this.mLayers[0]; }

	public Layer getTopLayer() { return this.mLayers[this.mLayers.length - 1]; }

	/** Only drawing would use the background. */
	public void setBackground(final SpriteBackground pBackground) { }

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) { }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }

	public void postRunnable(final Runnable pRunnable) { this.mRunnables.add(pRunnable); }

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { this.mOnAreaTouchListener = pListener; }

	/** With binding, the later events of a pointer go only to the area that took its ACTION_DOWN, even outside it. */
	public void setTouchAreaBindingEnabled(final boolean pEnabled) { this.mTouchAreaBindingEnabled = pEnabled; }

	/** The area registered last is asked first. */
	public void setOnAreaTouchTraversalFrontToBack() { this.mFrontToBack = true; }

	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }

	public void unregisterTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
		this.mBoundTouchAreas.values().removeIf(pArea -> pArea == pTouchArea);
	}

	public Scene getChildScene() { return this.mChildScene; }

	/**
	 * pModalDraw is ignored here; in the engine it only decides whether this scene is drawn while
	 * the child scene is shown.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mChildScene == null || !this.mChildSceneModalUpdate) {
			final Runnable[] runnables = this.mRunnables.toArray(new Runnable[0]);
			this.mRunnables.clear();
			for(final Runnable runnable : runnables) {
				runnable.run();
			}
			for(final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			super.onUpdate(pSecondsElapsed);
		}
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene != null) {
			final boolean handled = this.mChildScene.onSceneTouchEvent(pSceneTouchEvent);
			if(handled || this.mChildSceneModalTouch) {
				return handled;
			}
		}
		final int action = pSceneTouchEvent.getAction();
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		// With binding on, a non-down event that its bound area does not take goes straight to the
		// scene listener in this stub, whereas the engine still searches the touch areas.
		if(this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN) {
			final boolean ends = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
			final ITouchArea boundArea = ends ? this.mBoundTouchAreas.remove(pointerID) : this.mBoundTouchAreas.get(pointerID);
			if(boundArea != null && this.dispatchAreaTouch(pSceneTouchEvent, boundArea)) {
				return true;
			}
		} else {
			final ITouchArea[] areas = this.mTouchAreas.toArray(new ITouchArea[0]);
			for(int i = 0; i < areas.length; i++) {
				final ITouchArea area = areas[this.mFrontToBack ? areas.length - 1 - i : i];
				if(area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.dispatchAreaTouch(pSceneTouchEvent, area)) {
					if(this.mTouchAreaBindingEnabled) {
						this.mBoundTouchAreas.put(pointerID, area);
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean dispatchAreaTouch(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])
				|| (this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]));
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
