/*
 * Draws one tower block in one of two modes: a paused nine-frame moving strip whose frame is
 * chosen from outside, or a looping three-frame stopped animation. setFrame and stop swap between
 * the two drawables and keep the idle and stopped flags in step. TowerRow reads those flags to
 * decide whether a side is blocked, and reset returns the block to frame 0.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.core.GameWorld;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

public final class BlockPanel extends AnimatedImage {
	private boolean idle = true;
	private boolean stopped = false;
	private GameWorld world;

	public BlockPanel(GameWorld world) {
		super(createMovingAnimation());
		this.world = world;
		// A second moving drawable is built here instead of reusing the one given to super, and
		// setFrame always switches back to this one.
		movingDrawable = createMovingAnimation();
		Animation stoppedAnimation = new Animation<TextureRegion>(0.3f, Assets.getRegion("block7A"),
													Assets.getRegion("block7B"),
													Assets.getRegion("block7C"));
		stoppedAnimation.setPlayMode(PlayMode.LOOP);
		stoppedDrawable = new AnimationDrawable(stoppedAnimation);
	}

	private static AnimationDrawable createMovingAnimation() {
		// Retrieve frames
		TextureRegion[] movingFrames = new TextureRegion[9];
		for (int i = 1; i <= 9; i++) {
			movingFrames[i-1] = Assets.getRegion("block"+i);
		}
		
		// construct animation
		Animation moving = new Animation(0.6f, movingFrames);
		return new AnimationDrawable(moving);
	}

	private AnimationDrawable movingDrawable;

	private AnimationDrawable stoppedDrawable;

	public final void stop() {
		// switch to the looping "stopped" animation
		this.setDrawable(stoppedDrawable);
		this.play();
		idle = false;
		stopped = true;
	}

	@Override
	public final void setFrame(int i) {
		this.setDrawable(movingDrawable);
		this.pause();
		super.setFrame(i);
		// Only frame 0 counts as idle; any other frame, for example setFrame(3), marks the block
		// as occupied.
		idle = (i == 0);
		stopped = false;
	}
	
	public final void reset() {
		idle = true;
		stopped = false;
		setFrame(0);
	}

	public final boolean isIdle() {
		return idle;
	}

	public final boolean isStopped() {
		return stopped;
	}
}
