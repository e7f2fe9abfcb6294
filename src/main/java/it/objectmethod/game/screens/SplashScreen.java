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

import it.objectmethod.core.GameScreen;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.assets.SpriteColorAccessor;

/**
 * Schermata di splash.
 */
public final class SplashScreen implements Screen {

	/**
	 * Gioco base da cui ho creato la schermata.
	 */
	BaseGame game;

	/**
	 * Schermata successiva.
	 */
	GameScreen gameScreen;

	/**
	 * Gestore delle animazioni.
	 */
	private TweenManager tweenManager;

	/**
	 * Batch usato per disegnare le immagini dello schermo.
	 */
	private SpriteBatch batch;

	/**
	 * Sprite da disegnare per lo splash.
	 */
	private Sprite splashSprite;

	/**
	 * Costruttore.
	 * @param game Gioco legato alla schermata.
	 */
	public SplashScreen(BaseGame game) {
		this.game = game;
	}

	/**
	 * Mostra la schermata. Imposta l'immagine.
	 */
	@Override
	public final void show() {
		// Assets.load() must already have run, or getRegion fails.
		splashSprite = new Sprite(Assets.getRegion("splash"));
		splashSprite.setColor(1, 1, 1, 0);

		float stageWidth = Gdx.graphics.getWidth();
		float stageHeight = Gdx.graphics.getHeight();

		// Scales the image to fill the full screen width. For example, an 800 px screen and a 400
		// px image give a factor of 2.0. The height follows the proportions and may be taller or
		// shorter than the screen.
		float scaleFactor = stageWidth / splashSprite.getWidth();
		splashSprite.setSize(splashSprite.getWidth() * scaleFactor, splashSprite.getHeight() * scaleFactor);
		// When the scaled height exceeds the screen, y becomes negative and the image is cropped
		// equally at top and bottom.
		splashSprite.setPosition(stageWidth / 2 - splashSprite.getWidth() / 2, stageHeight / 2 - splashSprite.getHeight() / 2);

		// The registration is global for every Sprite and must happen before Tween.to targets a
		// Sprite.
		Tween.registerAccessor(Sprite.class, new SpriteColorAccessor());
		tweenManager = new TweenManager();

		// Fade in for 1 s, then fade out for 1 s. The callback fires after 2 s.
		TweenCallback splashCompletion = new SplashCompletion(this);

		// Dissolvenza dell'alpha (tipo 1) verso 1
		Tween.to(splashSprite, 1, 1f).target(1f).ease(Quad.INOUT).repeatYoyo(1, 0f).setCallback(splashCompletion)
				.setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);

		batch = new SpriteBatch();

		// GameScreen is created only once and reused if show() runs again. SplashCompletion reads
		// this field.
		if (gameScreen == null) {
			gameScreen =  new GameScreen(game);
		}
	}

	/**
	 * Disegna la schermata. Implementa il ciclo del gioco.
	 * i) Aggiorno lo stato del gioco (tweenManager)
	 * ii) Pulisco lo schermo
	 * iii) Disegno lo sprite
	 * @param delta Tempo trascorso dall'ultima chiamata al metodo
	 */
	@Override
	public final void render(float delta) {
		// i)
		tweenManager.update(delta);

		// ii)
		Gdx.gl.glClearColor(1, 1, 1, 1);
		// Clearing to white lets the fading image blend into the background.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// iii) Disegna lo sprite
		batch.begin();
		splashSprite.draw(batch);
		batch.end();
	}

	/**
	 * Ridimensiona la schermata. Non ci sono oggetti da ridimensionare.
	 * @param width Nuova larghezza dello schermo
	 * @param height Nuova altezza dello schermo.
	 */
	@Override
	public final void resize(int width, int height) {
	}

	/**
	 * Pone la schermata in background. Non c'è nessun elemento in pausa, quindi il metodo è vuoto.
	 */
	@Override
	public final void hide() {
	}

	/**
	 * Pausa la schermata.
	 */
	@Override
	public final void pause() {
	}

	/**
	 * Riprende la schermata.
	 */
	@Override
	public final void resume() {
	}

	/**
	 * Libero risorse quando lo schermo è terminato.
	 */
	@Override
	public final void dispose() {
		// dispose() can run before show() has ever created gameScreen. Disposing the splash also
		// disposes the next screen.
		if (gameScreen != null) {
			gameScreen.dispose();
		}
	}

}
