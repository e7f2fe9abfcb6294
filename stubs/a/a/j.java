/*
 * Stand-in: an easing equation of the Universal Tween Engine under its short name, handing on
 * to aurelienribon.tweenengine.equations.
 */
package a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;

public final class j {
	// Speeds up, then slows down
	public static final j d = new j(Quad.INOUT);

	final TweenEquation equation;

	private j(TweenEquation equation) {
		this.equation = equation;
	}
}
