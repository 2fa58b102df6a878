// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.util.pool;

import org.anddev.andengine.entity.IEntity;

public class EntityDetachRunnablePoolItem implements Runnable {
	protected IEntity mEntity;

	public void setEntity(final IEntity pEntity) { this.mEntity = pEntity; }

	public void run() { this.mEntity.detachSelf(); }
}
