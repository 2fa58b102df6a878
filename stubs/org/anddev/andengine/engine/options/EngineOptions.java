// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Only the camera matters to an engine that draws and plays nothing. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }

	public EngineOptions setNeedsSound(final boolean pNeedsSound) { return this; }

	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { return this; }

	public enum ScreenOrientation {
		LANDSCAPE
	}
}
