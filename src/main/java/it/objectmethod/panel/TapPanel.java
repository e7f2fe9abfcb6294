/*
 * Shows a four-frame tap animation as an image, built statically so it exists before the base
 * constructor runs.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

public final class TapPanel extends AnimatedImage {

	public TapPanel() {
		super(createTapAnimation());
	}

	private static AnimationDrawable createTapAnimation() {
		TextureRegion[] frames = new TextureRegion[4];
		for (int i = 1; i <= 4; i++)
			frames[i - 1] = Assets.getRegion("tap" + i);

		Animation a = new Animation(0.2f, frames);
		// Ping-pong play runs tap1 to tap4 and back rather than jumping from last frame to first.
		a.setPlayMode(PlayMode.LOOP_PINGPONG);
		return new AnimationDrawable(a);
	}
}
