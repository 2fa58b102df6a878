// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.decorator.shape.RectangleTextureSourceDecoratorShape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradientFillTextureSourceDecorator extends BaseTextureSourceDecorator {
	private final RectangleTextureSourceDecoratorShape mShape;

	public LinearGradientFillTextureSourceDecorator(final ITextureSource pTextureSource, final RectangleTextureSourceDecoratorShape pShape, final int pFromColor, final int pToColor, final LinearGradientDirection pDirection, final TextureSourceDecoratorOptions pOptions) {
		super(pTextureSource, pOptions);
		this.mShape = pShape;
		/* TOP_TO_BOTTOM: from the top row to the bottom row. */
		this.mPaint.setStyle(Paint.Style.FILL);
		// The direction argument is ignored here; AndEngine derives the gradient's end points from
		// it.
		this.mPaint.setShader(new LinearGradient(0, 0, 0, pTextureSource.getHeight() - 1, pFromColor, pToColor, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDecorateBitmap(final Canvas pCanvas) {
		this.mShape.onDecorateBitmap(pCanvas, this.mPaint, this.mTextureSourceDecoratorOptions);
	}

	public enum LinearGradientDirection {
		TOP_TO_BOTTOM
	}
}
