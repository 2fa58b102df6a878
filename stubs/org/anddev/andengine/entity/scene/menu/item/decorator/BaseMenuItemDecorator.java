// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public abstract class BaseMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	public BaseMenuItemDecorator(final IMenuItem pMenuItem) {
		this.mMenuItem = pMenuItem;
	}

	public int getID() { return this.mMenuItem.getID(); }

	public Shape getShape() { return this.mMenuItem.getShape(); }

	public void onSelected() {
		this.mMenuItem.onSelected();
		this.applyState(this.getShape(), true);
	}

	public void onUnselected() {
		this.mMenuItem.onUnselected();
		this.applyState(this.getShape(), false);
	}

	protected abstract void applyState(Shape pShape, boolean pSelected);
}
