/*
 * Tween callback that keeps a reference to the game screen; its event handler ignores every event
 * type and source.
 */
package it.objectmethod.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ActionCallback implements TweenCallback {
    final GameScreen screen;

    ActionCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void onEvent(int type, BaseTween<?> source) {
    }
}
