// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private SlideMenuAnimator mMenuAnimator;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		super(1);
		this.mCamera = pCamera;
		this.setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) { this.mOnMenuItemClickListener = pListener; }

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.getBottomLayer().attachChild(pMenuItem.getShape());
		this.registerTouchArea(pMenuItem.getShape());
	}

	public void setMenuAnimator(final SlideMenuAnimator pMenuAnimator) { this.mMenuAnimator = pMenuAnimator; }

	/**
	 * With no animator set, this throws NullPointerException; the engine's MenuScene starts with a
	 * default animator.
	 */
	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		IMenuItem menuItem = null;
		for(final IMenuItem item : this.mMenuItems) {
			if(item.getShape() == pTouchArea) {
				menuItem = item;
			}
		}
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				this.select(menuItem);
				return true;
			// This stub clears the selection before calling the click listener, whereas the
			// engine's MenuScene calls the listener first and unselects the item afterwards.
			case TouchEvent.ACTION_UP:
				this.select(null);
				return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			default:
				this.select(null);
				return false;
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		if(!handled) {
			this.select(null);
		}
		return handled;
	}

	private void select(final IMenuItem pMenuItem) {
		if(this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
		}
		this.mSelectedMenuItem = pMenuItem;
		if(pMenuItem != null) {
			pMenuItem.onSelected();
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
