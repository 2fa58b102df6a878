// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, Text.measureWidth(pFont, pText), Text.measureHeight(pFont, pText));
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() { return this.mText; }

	protected void updateText(final String pText) {
		this.mText = pText;
		this.mWidth = Text.measureWidth(this.mFont, pText);
		this.mHeight = Text.measureHeight(this.mFont, pText);
	}

	private static float measureWidth(final Font pFont, final String pText) {
		float width = 0;
		for(final String line : pText.split("\n", -1)) {
			width = Math.max(width, pFont.getStringWidth(line));
		}
		return width;
	}

	private static float measureHeight(final Font pFont, final String pText) {
		return pText.split("\n", -1).length * pFont.getLineHeight();
	}
}
