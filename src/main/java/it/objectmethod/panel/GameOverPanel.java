/*
 * Shows the end-of-run summary: best, this run's floors and total floors, each a heading label
 * followed by a value label, plus play, leaderboard and character-select buttons. The setters
 * write numbers into the value labels and recentre them. The highscore banner is derived by
 * parsing those labels back, so it stays correct whichever of setBest and setFloors runs last.
 * touchDown maps a touch to the first button it lands on and calls the matching world or game
 * action.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.core.GameScreen;
import it.objectmethod.core.GameWorld;
import it.objectmethod.core.MainGame;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.BasePanel;
import it.objectmethod.game.ui.CenteredLabel;

public final class GameOverPanel extends BasePanel implements InputProcessor {

	/**
	 * Spacing passed to addStacked: gap before each heading, and offset, which is zero, between a
	 * heading and its value.
	 */
	private final float gap = 15f;
	private final float offset = 0f;

	private GameWorld world;
	private GameScreen screen;
	private CenteredLabel gameOverTitle;
	private CenteredLabel highscoreLabel;
	private CenteredLabel bestLabel;
	private CenteredLabel bestValue;
	private CenteredLabel scoreLabel;
	private CenteredLabel floorsValue;
	private CenteredLabel totalLabel;
	private CenteredLabel totalValue;
	public Image leaderButton;
	public Image playButton;
	public Image playerIcon;

	public GameOverPanel(GameWorld world) {
		super();

		this.world = world;
		screen = ((MainGame) world.game).gameScreen;

		// game over title
		gameOverTitle = new CenteredLabel("GAME OVER", "gameover");
		this.addStacked(gameOverTitle, offset);
		// Set after addStacked, so these coordinates replace whatever position that call gave the
		// title.
		gameOverTitle.setPosition((GameConfig.width - gameOverTitle.getWidth()) / 2, GameConfig.height / 2 + 50);

		highscoreLabel = new CenteredLabel("HIGHSCORE !");
		highscoreLabel.center();
		this.addStacked(highscoreLabel, gap);

		// best record
		bestLabel = new CenteredLabel("BEST", "best");
		this.addStacked(bestLabel, gap);
		bestLabel.center();

		bestValue = new CenteredLabel("0");
		this.addStacked(bestValue, offset);
		bestValue.center();

		scoreLabel = new CenteredLabel("SCORE", "best");
		this.addStacked(scoreLabel, gap);
		scoreLabel.center();

		floorsValue = new CenteredLabel("0");
		this.addStacked(floorsValue, offset);
		floorsValue.center();

		totalLabel = new CenteredLabel("TOTAL FLOORS", "best");
		this.addStacked(totalLabel, gap);
		totalLabel.center();

		totalValue = new CenteredLabel("0");
		this.addStacked(totalValue, offset);
		totalValue.center();

		// add leaderboard
		leaderButton = new Image(Assets.getRegion("leader_btn"));
		// The buttons sit at y = -100, below the panel's origin. Play and the player icon copy
		// leaderButton's y so all three stay on one row.
		leaderButton.setPosition(40f, -100f);
		this.addActor(leaderButton);

		// add play button
		playButton = new Image(Assets.getRegion("play_button"));
		playButton.setPosition((GameConfig.width - playButton.getWidth()) / 2 - 40, leaderButton.getY());
		this.addActor(playButton);
		
		playerIcon = new Image(Assets.getRegion("icon_player"));
		playerIcon.setPosition( GameConfig.width - playerIcon.getWidth() - 80f, leaderButton.getY());
		this.addActor(playerIcon);

		center();
	}

	@Override
	protected final String getBackgroundName() {
		return "gameover_panel";
	}

	public final void setBest(int value) {
		bestValue.setText("" + value);
		bestValue.center();
		updateHighscoreVisibility();
	}

	public final void setFloors(int i) {
		floorsValue.setText("" + i);
		floorsValue.center();
		updateHighscoreVisibility();
	}

	public final void setTotal(int i) {
		totalValue.setText("" + i);
		totalValue.center();
	}

	private void updateHighscoreVisibility() {
		// Parsing works because each value label starts as "0" and the setters only write decimal
		// integers.
		int best = new Integer(bestValue.getText().toString());
		int floors = new Integer(floorsValue.getText().toString());
		// The test is strictly greater: best 12 and floors 15 show the banner, while floors equal
		// to best hide it.
		highscoreLabel.setVisible(floors > best);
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
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = new Vector3(screenX, screenY, 0f);
		screen.camera.unproject(touch);
		// The branches are exclusive and tested in the order play, leaderboard, player icon; the
		// method returns false in every case.
		if (isTouchingActor(touch.x, touch.y, playButton)) {
			Assets.slimeJumpSound.play();
			world.restart();
		} else if (isTouchingActor(touch.x, touch.y, leaderButton)) {
			Assets.slimeJumpSound.play();
			world.game.showLeaderboard();
		} else if (isTouchingActor(touch.x, touch.y, playerIcon)) {
			Assets.slimeJumpSound.play();
			world.showCharacterSelect();
		}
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

	private boolean isTouchingActor(float touchX, float touchY, Actor actor) {
		// Uses the same level shift and panel offset as the select panel's hit test, but with no
		// extra margin, so a touch exactly on an edge misses.
		touchY = GameConfig.level + touchY;
		float actorX = actor.getX() + getX();
		float actorY = actor.getY() + getY();
		return touchX > actorX && touchX < actorX + actor.getWidth() && touchY > actorY
				&& touchY < actorY + actor.getHeight();
	}
}
