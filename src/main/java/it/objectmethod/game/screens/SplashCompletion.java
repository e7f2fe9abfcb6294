package it.objectmethod.game.screens;

import a.a.h;

/**
 * Completamento della schermata di splash.
 */
final class SplashCompletion implements h {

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
	public final void a() {
		screen.game.setScreen(screen.menuScreen);
	}

}
