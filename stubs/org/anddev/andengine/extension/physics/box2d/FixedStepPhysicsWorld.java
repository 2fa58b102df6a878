// Stand-in for the 2D engine's fixed-step physics world: written from the game's calls alone.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
	}

	/** Steps in fixed steps, at most the maximum per update; time beyond that is dropped. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while(this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < this.mMaximumStepsPerUpdate) {
			this.step(this.mTimeStep);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		this.mSecondsElapsedAccumulator = Math.min(this.mSecondsElapsedAccumulator, this.mTimeStep);
		this.updatePhysicsConnectors(pSecondsElapsed);
	}
}
