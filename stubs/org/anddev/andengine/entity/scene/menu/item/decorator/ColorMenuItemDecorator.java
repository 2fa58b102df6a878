// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public class ColorMenuItemDecorator extends BaseMenuItemDecorator {
	private final float[] mSelectedColor, mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		super(pMenuItem);
		this.mSelectedColor = new float[] { pSelectedRed, pSelectedGreen, pSelectedBlue };
		this.mUnselectedColor = new float[] { pUnselectedRed, pUnselectedGreen, pUnselectedBlue };
		this.applyState(pMenuItem.getShape(), false);
	}

	@Override
	protected void applyState(final Shape pShape, final boolean pSelected) {
		final float[] color = pSelected ? this.mSelectedColor : this.mUnselectedColor;
		pShape.setColor(color[0], color[1], color[2]);
	}
}
