package it.objectmethod.game.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Completamento della schermata di splash.
 */
final class SplashCompletion implements TweenCallback {

	/**
	 * Riferimento alla schermata di splash.
	 */
	final SplashScreen screen;

	/**
	 * Costruttore.
	 * @param screen Schermata di splash.
	 */
	SplashCompletion(SplashScreen screen) {
		this.screen = screen;
	}

	/**
	 * Imposta la schermata successiva.
	 */
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		// Uses the gameScreen that SplashScreen.show() created. show() must have run before the
		// tween completes.
		screen.game.setScreen(screen.gameScreen);
	}

}
