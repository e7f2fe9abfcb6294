/*
 * Animates the player character, which sits at x 130 or 400 and, once falling, drops on every act
 * call. The idle drawable has six frames: the character's three regions, then horizontally flipped
 * copies. advanceFrame toggles between two neighbouring frames inside one half. selectCharacter
 * rebuilds both drawables from the names table.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

public final class CharacterPanel extends AnimatedImage {

	private boolean falling;
	final String names[] = { "fireman", "ranger", "popov" };
	private static int frameCount = 3;
	private int currentFrame = 1;

	/**
	 * Field initializers run after the super call and after names is assigned, so these start with
	 * the first name.
	 */
	AnimationDrawable idleDrawable = createIdleAnimation(names[0]);
	AnimationDrawable loopDrawable = createWalkAnimation(names[0]);

	public CharacterPanel() {
		super(createIdleAnimation("fireman"));
		reset();
	}

	private static AnimationDrawable createIdleAnimation(String name) {
		TextureRegion[] idleFrames = new TextureRegion[frameCount * 2];
		for (int i = 1; i <= frameCount * 2; i++) {
			if (i <= frameCount) {
				idleFrames[i - 1] = Assets.getRegion(name + i);
			} else {
				// The region is copied before flipping, so the flip does not alter the region
				// obtained from Assets.
				idleFrames[i - 1] = new TextureRegion(Assets.getRegion(name + (i - frameCount)));
				idleFrames[i - 1].flip(true, false);
			}
		}

		Animation idle = new Animation(0.1f, idleFrames);
		return new AnimationDrawable(idle);
	}

	private static AnimationDrawable createWalkAnimation(String name) {
		TextureRegion[] idleFrames = new TextureRegion[3];
		for (int i = 1; i <= 3; i++)
			idleFrames[i - 1] = Assets.getRegion(name + (frameCount + i));
		Animation idle = new Animation(0.1f, idleFrames);
		return new AnimationDrawable(idle);
	}

	public final void reset() {
		falling = false;
		this.setDrawable(idleDrawable);
		this.setX(130f);
		this.setY(202f);
		setFrame(frameCount);
		advanceFrame();
	}

	public final void moveRight() {
		setFrame(0);
		this.setX(400f);
		Assets.slimeJumpSound.play();
		advanceFrame();
	}

	public final void moveLeft() {
		setFrame(frameCount);
		this.setX(130f);
		Assets.slimeJumpSound.play();
		advanceFrame();
	}

	private void advanceFrame() {
		// The half is picked from currentFrame, not from the frame set just before. From 1 the
		// count reaches 2, which equals base+2 and wraps to 0. From 3 it goes to 4, then 5 wraps
		// back to 3.
		int base = 0;
		if (currentFrame >= frameCount)
			base = frameCount;

		currentFrame++;
		if (currentFrame == base + 2)
			currentFrame = base;
		setFrame(currentFrame);
	}

	public final boolean isOnRight() {
		return getX() > GameConfig.width / 2;
	}

	public final boolean isOnLeft() {
		return !isOnRight();
	}

	public final float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public final void selectCharacter(int i) {
		idleDrawable = createIdleAnimation(names[i]);
		this.setDrawable(idleDrawable);
		loopDrawable = createWalkAnimation(names[i]);
	}

	public final void showFrameTwo() {
		setFrame(2);
	}

	public final void startFalling() {
		this.setDrawable(loopDrawable);
		playWithMode(PlayMode.LOOP);
		falling = true;
	}

	@Override
	public final void act(float dt) {
		super.act(dt);
		// Drops a fixed 5 units per act call, whatever dt is.
		if (falling)
			setY(getY() - 5f);
	}

}
