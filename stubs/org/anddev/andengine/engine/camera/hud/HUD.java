// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;

public class HUD extends Scene {
	private Camera mCamera;

	public HUD() {
		super(1);
	}

	public void setCamera(final Camera pCamera) { this.mCamera = pCamera; }

	public void centerShapeInCameraHorizontally(final IShape pShape) {
		pShape.setPosition((this.mCamera.getWidth() - pShape.getWidth()) * 0.5f, pShape.getY());
	}
}
