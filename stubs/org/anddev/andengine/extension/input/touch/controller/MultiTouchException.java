// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
