/*
 * Animated sprite for one animal in a level, sized and textured from its AnimalType. The
 * constructor chooses between a looping animation and a random static tile. The physics body, its
 * PhysicsConnector and a destroyed flag are attached afterwards through setters, and they stay
 * null or false until then.
 */
package org.anddev.farmtower.entity;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.util.MathUtils;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;

public class AnimalEntity extends AnimatedSprite implements LevelConstants {

	private final AnimalType mAnimalType;

	private Body mBody;
	private PhysicsConnector mPhysicsConnector;
	private boolean mDestroyed;

	public AnimalEntity(final float pX, final float pY, final AnimalType pAnimalType, final TextureRegionLibrary pTextureRegionLibrary) {
		// An egg gets its own clone of the tiled region because the current tile index lives in
		// the region, so picking a random tile for one egg does not change the others.
		super(	pX, pY, pAnimalType.getWidth(), pAnimalType.getHeight(), 
				(pAnimalType == AnimalType.EASTEREGG) ? pTextureRegionLibrary.getTiled(pAnimalType.getTextureRegionID()).clone() : pTextureRegionLibrary.getTiled(pAnimalType.getTextureRegionID()));
		this.mAnimalType = pAnimalType;
		switch(pAnimalType) {
			case EASTEREGG:
				// getTileCount() - 1 is the last valid tile, because the random pick includes both
				// bounds.
				this.setCurrentTileIndex(MathUtils.random(0, this.getTextureRegion().getTileCount() - 1));
				break;
			default:
				this.animate(pAnimalType.getAnimationFrameDurations());
				break;
		}
	}

	public Body getBody() {
		return this.mBody;
	}

	public void setBody(final Body pBody) {
		this.mBody = pBody;
	}

	public PhysicsConnector getPhysicsConnector() {
		return this.mPhysicsConnector;
	}

	public void setPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnector = pPhysicsConnector;
	}

	public boolean isDestroyed() {
		return this.mDestroyed;
	}

	public void setDestroyed(final boolean pDestroyed) {
		this.mDestroyed = pDestroyed;
	}

	public AnimalType getType() {
		return this.mAnimalType;
	}
}
