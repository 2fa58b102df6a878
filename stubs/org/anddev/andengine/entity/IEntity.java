// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void onUpdate(float pSecondsElapsed);

	boolean detachSelf();

	interface IEntityCallable {
		void call(IEntity pEntity);
	}
}
