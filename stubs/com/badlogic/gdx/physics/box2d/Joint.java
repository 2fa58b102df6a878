// Stand-in for the physics library's Joint: written from the game's calls alone; wraps a JBox2D joint.
package com.badlogic.gdx.physics.box2d;

public class Joint {
	private final org.jbox2d.dynamics.joints.Joint mJoint;

	public Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
	}

	public org.jbox2d.dynamics.joints.Joint getJBox2DJoint() {
		return this.mJoint;
	}
}
