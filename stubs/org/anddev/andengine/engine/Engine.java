// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdateMillis;

	/**
	 * Updates run on the main looper every 16 ms, so tests advance them by idling that looper.
	 * AndEngine's own Engine drives updates from a separate update thread.
	 */
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastUpdateMillis) / 1000f;
			Engine.this.mLastUpdateMillis = now;
			Engine.this.onUpdate(secondsElapsed);
			if(Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, 16);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return this.mCamera; }

	public TextureManager getTextureManager() { return this.mTextureManager; }

	public FontManager getFontManager() { return this.mFontManager; }

	public SoundManager getSoundManager() { return this.mSoundManager; }

	public MusicManager getMusicManager() { return this.mMusicManager; }

	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastUpdateMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mUpdateRunnable, 16);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdateRunnable);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public boolean onTouch(final View pSurfaceView, final MotionEvent pMotionEvent) {
		final int action;
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return true;
		}
		final boolean allPointers = action == TouchEvent.ACTION_MOVE || action == TouchEvent.ACTION_CANCEL;
		final int first = allPointers ? 0 : pMotionEvent.getActionIndex();
		final int last = allPointers ? pMotionEvent.getPointerCount() - 1 : first;
		for(int i = first; i <= last && this.mScene != null; i++) {
			final float x = this.mCamera.getMinX() + pMotionEvent.getX(i) / pSurfaceView.getWidth() * this.mCamera.getWidth();
			final float y = this.mCamera.getMinY() + pMotionEvent.getY(i) / pSurfaceView.getHeight() * this.mCamera.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(x, y, action, pMotionEvent.getPointerId(i), pMotionEvent));
		}
		return true;
	}
}
