// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public class ScaleMenuItemDecorator extends BaseMenuItemDecorator {
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(pMenuItem);
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.applyState(pMenuItem.getShape(), false);
	}

	@Override
	protected void applyState(final Shape pShape, final boolean pSelected) {
		pShape.setScale(pSelected ? this.mSelectedScale : this.mUnselectedScale);
	}
}
