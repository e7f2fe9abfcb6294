/*
 * Screen that runs one game session: it builds the world and its stage, sets up a y-up camera the
 * size of the configured game area, and sends touch input to a TouchHandler. Each frame, render
 * clears to the world's level colour, lets the world update its rules, acts and draws the stage,
 * then advances the shared TweenManager. The world calls animateIn and animateLabel to slide
 * panels and fade labels, and those tweens only move while render keeps calling the manager.
 */
package it.objectmethod.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.ColorAccessor;
import it.objectmethod.game.assets.GroupAccessor;
import it.objectmethod.game.ui.CenteredLabel;

public final class GameScreen implements Screen {
	private GameWorld world;
	private GameStage stage;
	private SpriteBatch batch;
	public OrthographicCamera camera;
	private TouchHandler inputHandler;
	private TweenManager actionRunner;

	public GameScreen(BaseGame game) {
		world = new GameWorld(game);
		stage = new GameStage(world);
		batch = new SpriteBatch();
		// The stage's own camera is reused, so stage drawing and the batch projection share one
		// coordinate system.
		camera = (OrthographicCamera) stage.getCamera();
		camera.setToOrtho(false, GameConfig.width, GameConfig.height);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		inputHandler = new TouchHandler(this, world);
		// Accessors must be registered before any Tween.to call on these classes; tweens on a
		// class with no registered accessor cannot be built.
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(CenteredLabel.class, new ColorAccessor());
		actionRunner = new TweenManager();
	}

	@Override
	public final void render(float delta) {
		// The clear colour depends on the current level, so the background tint changes as the
		// score crosses each 20-point step.
		Color color = world.currentColor();
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The world's rules run before the stage acts, so actors draw positions that already
		// reflect this frame's collisions and scrolling.
		world.update();
		stage.act(delta);
		stage.draw();
		batch.end();
		// Tweens advance only here, after drawing, so a tween started during this frame first
		// takes effect on the next one.
		actionRunner.update(delta);
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void show() {
		// Touch input is handed back to the game handler each time the screen is shown.
		Gdx.input.setInputProcessor(inputHandler);
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		stage.dispose();
	}

	public final void animateIn(Object target, float targetY) {
		new ActionCallback(this);
		// Tween type 2 runs on the accessor registered for the target's class, moving it to
		// targetY over three seconds.
		Tween.to(target, 2, 3.0F).target(targetY).start(actionRunner);
	}

	public final void animateLabel(CenteredLabel label) {
		// Tween type 1 runs to 1.0 over one second with quadratic easing; the single yoyo repeat
		// then plays it back, so the whole effect lasts two seconds and ends at the starting
		// value.
		Tween.to(label, 1, 1.0F).target(1.0F).ease(Quad.INOUT).repeatYoyo(1, 0f).start(actionRunner);
	}
}
