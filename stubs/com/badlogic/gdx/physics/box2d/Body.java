// Stand-in for the physics library's Body: written from the game's calls alone; wraps a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	/** The JBox2D body's user data becomes this wrapper; the game's user data is kept here. */
	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public float getMass() {
		return this.mBody.getMass();
	}

	/**
	 * This stub returns a new Vector2 on each call, unlike libGDX, whose Body hands back the same
	 * reused vector every time.
	 */
	public Vector2 getPosition() {
		final Vec2 position = this.mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getWorldCenter() {
		final Vec2 center = this.mBody.getWorldCenter();
		return new Vector2(center.x, center.y);
	}

	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mBody.applyForce(new Vec2(pForce.x, pForce.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public void setSleepingAllowed(final boolean pSleepingAllowed) {
		this.mBody.setSleepingAllowed(pSleepingAllowed);
	}
}
