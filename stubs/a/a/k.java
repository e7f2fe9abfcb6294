/*
 * Stand-in: the Universal Tween Engine's TweenManager under its short name, handing on to
 * aurelienribon.tweenengine.TweenManager.
 */
package a.a;

import aurelienribon.tweenengine.TweenManager;

public final class k extends TweenManager {
	// Advances every tween by delta seconds
	public final void a(float delta) {
		update(delta);
	}
}
