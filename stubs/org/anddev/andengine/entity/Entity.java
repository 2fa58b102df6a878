// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1;
	protected boolean mVisible = true;
	protected Entity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() { return this.mRotation; }

	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getScaleCenterX() { return this.mScaleCenterX; }

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() { return this.mVisible; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	/**
	 * The cast makes attaching any IEntity that is not an Entity throw ClassCastException here,
	 * whereas the engine's attachChild accepts any IEntity.
	 */
	public void attachChild(final IEntity pEntity) {
		((Entity) pEntity).mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		if(!this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public IEntity getChild(final int pIndex) { return this.mChildren.get(pIndex); }

	public int getChildCount() { return this.mChildren.size(); }

	public void applyToChildren(final IEntityCallable pEntityCallable) {
		for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			pEntityCallable.call(child);
		}
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if(!this.mEntityModifiers.contains(pEntityModifier)) {
			this.mEntityModifiers.add(pEntityModifier);
		}
	}

	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		for(final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if(modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Local point: scaled about the scale centre, turned about the rotation centre, moved by the position, then the parents' turn. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float x = (pX - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX - this.mRotationCenterX;
		float y = (pY - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY - this.mRotationCenterY;
		final double rad = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		final float[] point = { this.mX + this.mRotationCenterX + x * cos - y * sin, this.mY + this.mRotationCenterY + x * sin + y * cos };
		return this.mParent == null ? point : this.mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float x = point[0] - this.mX - this.mRotationCenterX, y = point[1] - this.mY - this.mRotationCenterY;
		final double rad = Math.toRadians(-this.mRotation);
		final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		point[0] = (x * cos - y * sin + this.mRotationCenterX - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
		point[1] = (x * sin + y * cos + this.mRotationCenterY - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
		return point;
	}
}
