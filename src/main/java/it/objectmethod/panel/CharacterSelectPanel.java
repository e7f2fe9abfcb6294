/*
 * Lets the player browse three characters and start a game with one that is unlocked. Touches are
 * unprojected through the game screen's camera and hit-tested against the arrows and the select
 * button. The arrows move the selected index within 0..2, update the preview frame and call
 * refresh. refresh compares the saved best and total preferences with that index's SaveRecord
 * thresholds and hides the select button while the character is locked. Selecting passes the index
 * to world.player and restarts the world.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Logger;
import it.objectmethod.core.GameScreen;
import it.objectmethod.core.GameWorld;
import it.objectmethod.core.MainGame;
import it.objectmethod.core.SaveRecord;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.BasePanel;
import it.objectmethod.game.ui.CenteredLabel;

public class CharacterSelectPanel extends BasePanel implements InputProcessor {

	private static final Logger log = new Logger(CharacterSelectPanel.class.getName(), Logger.DEBUG);

	private int selected = 0;
	private GameWorld world;
	private GameScreen screen;
	private AnimatedImage characterImage;
	private CenteredLabel nameLabel;
	private CenteredLabel scoreLabel;
	private CenteredLabel climbLabel;
	private CenteredLabel lockedLabel;
	public Image leftArrow;
	public Image selectButton;
	public Image rightArrow;
	private SaveRecord[] unlockRequirements;

	public CharacterSelectPanel(GameWorld world) {
		super();
		this.world = world;
		// The cast requires world.game to be a MainGame; this screen's camera is used later to
		// unproject touches.
		this.screen = ((MainGame) world.game).gameScreen;

		nameLabel = new CenteredLabel("-", "gameover");
		nameLabel.setPosition((GameConfig.width - nameLabel.getWidth()) / 2f, GameConfig.height / 2);
		addActor(nameLabel);

		leftArrow = new Image(Assets.getRegion("arrowsx"));
		leftArrow.setPosition(40f, 50f);
		addActor(leftArrow);
		
		selectButton = new Image(Assets.getRegion("select_button"));
		selectButton.setY(leftArrow.getY());
		centerHorizontally(selectButton);
		this.addActor(selectButton);
		
		rightArrow = new Image(Assets.getRegion("arrowdx"));
		rightArrow.setPosition(GameConfig.width - rightArrow.getWidth() - 80f, leftArrow.getY());
		addActor(rightArrow);
		
		
		// The preview's frame number is kept equal to the selected index.
		characterImage = new AnimatedImage(1.0f, "character");
		characterImage.setFrame(0);
		centerHorizontally(characterImage);
		centerVertically(characterImage);
		addActor(characterImage);

		scoreLabel = new CenteredLabel("");
		scoreLabel.setY(300f);
		scoreLabel.setColor(1f,1f,1f,0.8f);
		addActor(scoreLabel);

		climbLabel = new CenteredLabel("");
		climbLabel.setY(220f);
		climbLabel.setColor(1f,1f,1f,0.8f);
		addActor(climbLabel);
		
		lockedLabel = new CenteredLabel("LOCKED");
		centerHorizontally(lockedLabel);
		lockedLabel.setY(450f);
		addActor(lockedLabel);

		center();

		// Each entry holds a display name in text, a score threshold in level and a climb
		// threshold in value. They must exist before the refresh call below reads them.
		unlockRequirements = new SaveRecord[3];
		unlockRequirements[0] = new SaveRecord();
		unlockRequirements[0].text = "MR KENNEDY";

		unlockRequirements[1] = new SaveRecord();
		unlockRequirements[1].text = "CHUCK RNG";
		unlockRequirements[1].level = 100;
		unlockRequirements[1].value = 1000;

		unlockRequirements[2] = new SaveRecord();
		unlockRequirements[2].text = "MR POPPOV";
		unlockRequirements[2].level = 200;
		unlockRequirements[2].value = 2000;

		refresh();
	}

	@Override
	protected final String getBackgroundName() {
		return "gameover_panel";
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = new Vector3(screenX, screenY, 0f);
		screen.camera.unproject(touch);
		// The visibility check stops a touch on the hidden select button of a locked character
		// from starting a game.
		if (selectButton.isVisible() && isTouchingActor(touch.x, touch.y, selectButton)) {
			Assets.slimeJumpSound.play();
			world.player.selectCharacter(selected);
			world.restart();
		} else if (isTouchingActor(touch.x, touch.y, rightArrow)) {
			Assets.slimeJumpSound.play();
			selected++;
			// The index is clamped, not wrapped: pressing right on the last character keeps index
			// 2.
			if (selected > 2)
				selected = 2;
			characterImage.setFrame(selected);
			refresh();
		} else if (isTouchingActor(touch.x, touch.y, leftArrow)) {
			Assets.slimeJumpSound.play();
			selected--;
			if (selected < 0)
				selected = 0;
			characterImage.setFrame(selected);
			refresh();
		}
		lockedLabel.center();
		// Returns false even after handling a touch, so the event is not reported as consumed.
		return false;
	}
	
	private void refresh() {
		int bestScore = world.game.getPreferenceInt("best");
		int totalClimb = world.game.getPreferenceInt("total");
		nameLabel.setText(unlockRequirements[selected].text);
		nameLabel.center();
		// A character is locked only when both thresholds are unmet; reaching either one unlocks
		// it. For index 1, best 150 and total 500 give 150 < 100 false, so it is unlocked. Best 50
		// and total 500 leave it locked.
		if (bestScore < unlockRequirements[selected].level && totalClimb < unlockRequirements[selected].value) {
			lockedLabel.setText("LOCKED");
			lockedLabel.setColor(1f, 0f, 0f, 1f);
			selectButton.setVisible(false);
		}
		else {
			lockedLabel.setText("UNLOCKED");
			lockedLabel.setColor(0f, 1f, 0f, 1f);
			selectButton.setVisible(true);
		}
		lockedLabel.center();
		scoreLabel.setText("Score " + unlockRequirements[selected].level);
		scoreLabel.center();
		climbLabel.setText("OR Climb " + unlockRequirements[selected].value);
		climbLabel.center();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private boolean isTouchingActor(float touchX, float touchY, Actor actor) {
		// touchY is shifted by GameConfig.level, and actor coordinates are offset by the panel's
		// own position. A 10-unit margin widens the hit box left and right but not up or down.
		touchY = GameConfig.level + touchY;
		float actorX = actor.getX() + getX();
		float actorY = actor.getY() + getY();
		log.debug(String.format("touch Y = %s ; actor Y = %s ; panel Y = %s", touchY,
				actor.getY(), this.getY()));
		return touchX > actorX - 10f && touchX < actorX + actor.getWidth() + 10f && touchY > actorY
				&& touchY < actorY + actor.getHeight();
	}
}
