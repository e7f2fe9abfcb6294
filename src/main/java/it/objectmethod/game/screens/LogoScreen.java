package it.objectmethod.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.assets.SpriteColorAccessor;

/**
 * Schermata di logo.
 */
public final class LogoScreen implements Screen {

	/**
	 * Gioco base da cui ho creato la schermata.
	 */
	BaseGame game;

	/**
	 * Gestore delle animazioni.
	 */
	private TweenManager tweenManager;

	/**
	 * Batch usato per disegnare le immagini dello schermo.
	 */
	private SpriteBatch batch;

	/**
	 * Sprite da disegnare come logo.
	 */
	private Sprite logoSprite;

	/**
	 * Costruttore.
	 * @param game Gioco padre della schermata.
	 */
	public LogoScreen(BaseGame game) {
		this.game = game;
	}

	/**
	 * Mostra la schermata.
	 */
	@Override
	public final void show() {
		// Assets.load() must already have run, or getRegion fails.
		logoSprite = new Sprite(Assets.getRegion("logo"));
		// The sprite starts fully transparent, and the tween raises its alpha.
		logoSprite.setColor(1, 1, 1, 0);

		float stageWidth = Gdx.graphics.getWidth();
		float stageHeight = Gdx.graphics.getHeight();

		// Scales the logo to 70% of the screen width while keeping its proportions. For example,
		// an 800 px screen and a 400 px logo give a factor of 1.4 and a width of 560.
		float scaleFactor = stageWidth * 0.7f / logoSprite.getWidth();
		logoSprite.setSize(logoSprite.getWidth() * scaleFactor, logoSprite.getHeight() * scaleFactor);
		// Centres the scaled logo on the screen.
		logoSprite.setPosition(stageWidth / 2 - logoSprite.getWidth() / 2, stageHeight / 2 - logoSprite.getHeight() / 2);

		// The registration is global for every Sprite and must happen before Tween.to targets a
		// Sprite.
		Tween.registerAccessor(Sprite.class, new SpriteColorAccessor());
		tweenManager = new TweenManager();

		// The tween reaches alpha 1 in 1 s, then yoyos once back to 0. The callback therefore
		// fires after 2 s.
		TweenCallback logoCompletion = new LogoCompletion(this);

		// Dissolvenza dell'alpha (tipo 1) verso 1
		Tween.to(logoSprite, 1, 1f).target(1f).ease(Quad.INOUT).repeatYoyo(1, 0f)
				.setCallback(logoCompletion).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);

		batch = new SpriteBatch();
	}

	/**
	 * Disegna la schermata.
	 * @param delta Tempo trascorso dall'ultima chiamata a questo metodo.
	 */
	@Override
	public final void render(float delta) {
		// Aggiorna le animazioni
		tweenManager.update(delta);

		// Clearing to white lets the fading logo blend into the background.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Disegna lo sprite
		batch.begin();
		logoSprite.draw(batch);
		batch.end();
	}

	/**
	 * Ridimensiona la schermata.
	 * @param width Nuova larghezza dello schermo.
	 * @param height Nuova altezza dello schermo.
	 */
	@Override
	public final void resize(int width, int height) {
	}

	/**
	 * Metodo chiamato quando lo schermo deve essere nascosto.
	 */
	@Override
	public final void hide() {
	}

	/**
	 * Pausa lo schermo.
	 */
	@Override
	public final void pause() {
	}

	/**
	 * Riprende lo schermo.
	 */
	@Override
	public final void resume() {
	}

	/**
	 * Distrugge lo schermo.
	 */
	@Override
	public final void dispose() {
	}

}
