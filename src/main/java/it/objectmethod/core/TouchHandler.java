package it.objectmethod.core;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import it.objectmethod.game.GameConfig;

/**
 * Input processor for the running game that reacts only to touch-down; every other event returns
 * false and passes on.
 */
public final class TouchHandler implements InputProcessor {
	private GameScreen screen;
	private GameWorld world;
	/**
	 * A touch exactly at the centre x counts as left, because the test below uses a strict
	 * greater-than.
	 */
	private int centerX = GameConfig.width / 2;

	public TouchHandler(GameScreen screen, GameWorld world) {
		this.screen = screen;
		this.world = world;
	}

	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 vector = new Vector3(screenX, screenY, 0);
		// Unprojecting turns screen pixels, whose y points down, into the camera's y-up game
		// coordinates used for the half-screen test and the button hit tests.
		screen.camera.unproject(vector);
		// The touch that starts the game does not also move the player, because of the else-if.
		if (world.isReady()) {
			world.start();
		} else if (world.isRunning()) {
			world.player.pause();
			if (vector.x > centerX) {
				world.player.moveRight();
			} else {
				world.player.moveLeft();
			}
			// The move is only recorded here; the world's next update checks for blocks, scrolls
			// the rows and scores it.
			world.pendingAction = true;
		}
		// This check runs after the branches above, so a touch that ends the game in this call can
		// still hit a panel button.
		if (world.isGameOver() || world.isHighScore()) {
			if (hitTest(vector.x, vector.y, world.gameOverPanel.playButton)) {
				world.restart();
			} else if (hitTest(vector.x, vector.y, world.gameOverPanel.leaderButton)) {
				world.game.showLeaderboard();
			}
		}
		// Every touch-down is reported as handled.
		return true;
	}

	/**
	 * Bounds are strict, so a touch exactly on a button's edge misses; the test uses the button's
	 * own x and y as reported by getX and getY.
	 */
	private static boolean hitTest(float x, float y, Actor button) {
		return x > button.getX() && x < button.getX() + button.getWidth() && y > button.getY()
				&& y < button.getY() + button.getHeight();
	}
}
