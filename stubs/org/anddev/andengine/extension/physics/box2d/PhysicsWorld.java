// Stand-in for the 2D engine's physics world: written from the game's calls alone; simulates with JBox2D.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	/** Joints and bodies whose destruction was asked for during a step. */
	private final ArrayList<Object> mPendingDestructions = new ArrayList<Object>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact));
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact));
			}
		});
	}

	public void setAutoClearForces(final boolean pAutoClearForces) {
		this.mWorld.setAutoClearForces(pAutoClearForces);
	}

	public Joint createJoint(final JointDef pJointDef) {
		return pJointDef.create(this.mWorld);
	}

	public void destroyJoint(final Joint pJoint) {
		this.destroy(pJoint);
	}

	public void destroyBody(final Body pBody) {
		this.destroy(pBody);
	}

	private void destroy(final Object pJointOrBody) {
		// Unlike AndEngine, which hands the body or joint to Box2D at once, this stub holds back a
		// destruction asked for while the world is locked, as in a contact callback, until step
		// has finished.
		if(this.mWorld.isLocked()) {
			this.mPendingDestructions.add(pJointOrBody);
		} else if(pJointOrBody instanceof Joint) {
			this.mWorld.destroyJoint(((Joint) pJointOrBody).getJBox2DJoint());
		} else {
			this.mWorld.destroyBody(((Body) pJointOrBody).getJBox2DBody());
		}
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	/** One step of the given length, then the destructions asked for during it. */
	protected void step(final float pTimeStep) {
		this.mWorld.step(pTimeStep, this.mVelocityIterations, this.mPositionIterations);
		while(!this.mPendingDestructions.isEmpty()) {
			this.destroy(this.mPendingDestructions.remove(0));
		}
	}

	protected void updatePhysicsConnectors(final float pSecondsElapsed) {
		for(int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.step(pSecondsElapsed);
		this.updatePhysicsConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}

	/** Ends the world: every body (with its joints) is destroyed and no connector is updated any more. */
	public void dispose() {
		this.mWorld.setContactListener(null);
		this.mPhysicsConnectors.clear();
		this.mPendingDestructions.clear();
		for(org.jbox2d.dynamics.Body body = this.mWorld.getBodyList(); body != null; ) {
			final org.jbox2d.dynamics.Body next = body.getNext();
			this.mWorld.destroyBody(body);
			body = next;
		}
	}
}
