// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * No locking here, unlike the engine's pool handler, which synchronizes posting, obtaining and
 * running items.
 */
public abstract class RunnablePoolUpdateHandler<T extends Runnable> implements IUpdateHandler {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final ArrayList<T> mScheduledItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	public void postPoolItem(final T pPoolItem) { this.mScheduledItems.add(pPoolItem); }

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<T> items = new ArrayList<T>(this.mScheduledItems);
		this.mScheduledItems.clear();
		for(final T item : items) {
			item.run();
			this.mAvailableItems.add(item);
		}
	}

	public void reset() {
		this.mAvailableItems.addAll(this.mScheduledItems);
		this.mScheduledItems.clear();
	}
}
