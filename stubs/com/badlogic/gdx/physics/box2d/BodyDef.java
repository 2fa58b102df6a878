// Stand-in for the physics library's BodyDef: written from the game's calls alone; only the body type.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody,
		DynamicBody
	}
}
