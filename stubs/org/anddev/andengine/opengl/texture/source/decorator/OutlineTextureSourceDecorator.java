// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.decorator.shape.RectangleTextureSourceDecoratorShape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class OutlineTextureSourceDecorator extends BaseTextureSourceDecorator {
	private final RectangleTextureSourceDecoratorShape mShape;

	public OutlineTextureSourceDecorator(final ITextureSource pTextureSource, final RectangleTextureSourceDecoratorShape pShape, final int pOutlineColor) {
		this(pTextureSource, pShape, pOutlineColor, new TextureSourceDecoratorOptions());
	}

	public OutlineTextureSourceDecorator(final ITextureSource pTextureSource, final RectangleTextureSourceDecoratorShape pShape, final int pOutlineColor, final TextureSourceDecoratorOptions pOptions) {
		super(pTextureSource, pOptions);
		this.mShape = pShape;
		this.mPaint.setStyle(Paint.Style.STROKE);
		this.mPaint.setColor(pOutlineColor);
	}

	@Override
	protected void onDecorateBitmap(final Canvas pCanvas) {
		this.mShape.onDecorateBitmap(pCanvas, this.mPaint, this.mTextureSourceDecoratorOptions);
	}
}
