// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Places the items at their end positions at once, centred in a column, so no ease is run. */
public class SlideMenuAnimator {
	private final float mMenuItemSpacing;

	public SlideMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = -this.mMenuItemSpacing;
		for(final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getShape().getHeight() + this.mMenuItemSpacing;
		}
		float y = (pCameraHeight - height) * 0.5f;
		for(final IMenuItem menuItem : pMenuItems) {
			final Shape shape = menuItem.getShape();
			shape.setPosition((pCameraWidth - shape.getWidth()) * 0.5f, y);
			y += shape.getHeight() + this.mMenuItemSpacing;
		}
	}
}
