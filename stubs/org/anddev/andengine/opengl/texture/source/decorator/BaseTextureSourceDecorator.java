// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseTextureSourceDecorator implements ITextureSource {
	protected final ITextureSource mTextureSource;
	protected final TextureSourceDecoratorOptions mTextureSourceDecoratorOptions;
	protected final Paint mPaint = new Paint();

	public BaseTextureSourceDecorator(final ITextureSource pTextureSource) {
		this(pTextureSource, new TextureSourceDecoratorOptions());
	}

	public BaseTextureSourceDecorator(final ITextureSource pTextureSource, final TextureSourceDecoratorOptions pTextureSourceDecoratorOptions) {
		this.mTextureSource = pTextureSource;
		this.mTextureSourceDecoratorOptions = pTextureSourceDecoratorOptions;
		this.mPaint.setAntiAlias(pTextureSourceDecoratorOptions.mAntiAliasing);
	}

	@Override
	public int getWidth() {
		return this.mTextureSource.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureSource.getHeight();
	}

	/**
	 * AndEngine calls this on the wrapped source's bitmap to draw the decoration; this stub never
	 * calls it.
	 */
	protected abstract void onDecorateBitmap(final Canvas pCanvas);

	public static class TextureSourceDecoratorOptions {
		public boolean mAntiAliasing;
		public int mInsetLeft;
		public int mInsetTop;
		public int mInsetRight;
		public int mInsetBottom;

		public TextureSourceDecoratorOptions setAntiAliasing(final boolean pAntiAliasing) {
			this.mAntiAliasing = pAntiAliasing;
			return this;
		}

		public TextureSourceDecoratorOptions setInsets(final int pInsetLeft, final int pInsetTop, final int pInsetRight, final int pInsetBottom) {
			this.mInsetLeft = pInsetLeft;
			this.mInsetTop = pInsetTop;
			this.mInsetRight = pInsetRight;
			this.mInsetBottom = pInsetBottom;
			return this;
		}
	}
}
