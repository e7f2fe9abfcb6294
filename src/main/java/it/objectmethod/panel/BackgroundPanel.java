/*
 * Shows a background actor animated over the regions background1 to background3, built in a static
 * helper so it can be passed to the superclass constructor; the GameWorld argument is only stored.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import it.objectmethod.core.GameWorld;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

public final class BackgroundPanel extends AnimatedImage {
	private GameWorld world;

	public BackgroundPanel(GameWorld world) {
		super(createBackgroundAnimation());
		this.world = world;
	}

	private static AnimationDrawable createBackgroundAnimation() {
		// Retrieve frames
		TextureRegion[] idleFrames = new TextureRegion[3];
		// The index starts at 1 to match the region names, so slot i-1 holds background i.
		for (int i = 1; i <= 3; i++) {
			idleFrames[i-1] = Assets.getRegion("background"+i);
		}
		
		// construct animation
		Animation background = new Animation(0.0f, idleFrames);
		return new AnimationDrawable(background);
	}
	
	
	
}
