// Stand-in for the physics library's FixtureDef: written from the game's calls alone; the shape is made by the body factory.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float friction;
	public float restitution;
	public boolean isSensor;
}
