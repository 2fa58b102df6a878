// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.Shape;

public interface IMenuItem {
	int getID();

	Shape getShape();

	void onSelected();

	void onUnselected();
}
