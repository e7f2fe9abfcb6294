/*
 * Shows a looping three-frame fire animation as an image; the constructor builds the drawable
 * before the base class receives it.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

public final class FirePanel extends AnimatedImage {
	public FirePanel() {
		super(createFireAnimation());
	}

	private static AnimationDrawable createFireAnimation() {
		TextureRegion[] fireFrames = new TextureRegion[3];
		for (int i = 1; i <= 3; i++) {
			// Names run fire1 to fire3; the index shifts down by one to fill slots 0 to 2.
			fireFrames[i - 1] = Assets.getRegion("fire" + i);
		}
		Animation fire = new Animation(0.2f, fireFrames);
		fire.setPlayMode(PlayMode.LOOP);
		return new AnimationDrawable(fire);
	}
}
