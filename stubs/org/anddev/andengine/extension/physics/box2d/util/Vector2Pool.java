// Stand-in for the 2D engine's vector pool: written from the game's calls alone.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain() {
		final Vector2 vector = POOL.poll();
		return (vector != null) ? vector : new Vector2();
	}

	public static synchronized void recycle(final Vector2 pVector) {
		POOL.push(pVector);
	}
}
