// Stand-in for the physics library's RevoluteJointDef: written from the game's calls alone; fills a JBox2D one.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class RevoluteJointDef extends JointDef {
	public boolean enableMotor;
	public float motorSpeed;
	public float maxMotorTorque;

	private final org.jbox2d.dynamics.joints.RevoluteJointDef mJointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();

	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.mJointDef.initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchor.x, pAnchor.y));
	}

	/**
	 * The motor fields reach the JBox2D definition only here. libGDX instead builds joints through
	 * World.createJoint.
	 */
	@Override
	public Joint create(final World pWorld) {
		this.mJointDef.enableMotor = this.enableMotor;
		this.mJointDef.motorSpeed = this.motorSpeed;
		this.mJointDef.maxMotorTorque = this.maxMotorTorque;
		return new RevoluteJoint((org.jbox2d.dynamics.joints.RevoluteJoint) pWorld.createJoint(this.mJointDef));
	}
}
