// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.Entity;

public class Layer extends Entity {
	public Layer() {
		super(0, 0);
	}
}
