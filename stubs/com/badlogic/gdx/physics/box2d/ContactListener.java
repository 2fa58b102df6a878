// Stand-in for the physics library's ContactListener, in the one-argument form the game implements.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);

	void preSolve(Contact pContact);

	void postSolve(Contact pContact);
}
