package it.objectmethod.game.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Completamento della schermata di logo.
 */
final class LogoCompletion implements TweenCallback {

	/**
	 * Schermata di riferimento.
	 */
	final LogoScreen screen;

	/**
	 * Costruttore.
	 * @param screen Schermata di riferimento.
	 */
	LogoCompletion(LogoScreen screen) {
		this.screen = screen;
	}

	/**
	 * Eseguito alla fine delle animazioni del logo.
	 */
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		// Runs once, on COMPLETE, after both the fade in and the fade out. The next screen is
		// whatever the game returns as its main screen.
		screen.game.setScreen(screen.game.getMainScreen());
	}

}
