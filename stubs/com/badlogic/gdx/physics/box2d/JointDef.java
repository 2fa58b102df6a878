// Stand-in for the physics library's JointDef: written from the game's calls alone.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	/** Makes the joint in the given JBox2D world. */
	public abstract Joint create(final org.jbox2d.dynamics.World pWorld);
}
