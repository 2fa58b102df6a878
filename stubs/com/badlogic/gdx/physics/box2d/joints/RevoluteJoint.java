// Stand-in for the physics library's RevoluteJoint: written from the game's calls alone; wraps a JBox2D joint.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint {
	public RevoluteJoint(final org.jbox2d.dynamics.joints.RevoluteJoint pJoint) {
		super(pJoint);
	}
}
