package it.objectmethod.game.screens;

import a.a.h;

/**
 * Completamento della schermata di logo.
 */
final class LogoCompletion implements h {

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
	public final void a() {
		screen.game.setScreen(screen.game.getMainScreen());
	}

}
