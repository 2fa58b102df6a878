// Stand-in for the physics library's Fixture: written from the game's calls alone; wraps a JBox2D fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	/** The same Body the game was given: it is the JBox2D body's user data. */
	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
