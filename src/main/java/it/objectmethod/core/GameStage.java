/*
 * Stage that adds the world's actors in a fixed order. Scene2d draws later-added actors on top, so
 * the hint actor is drawn over the panels, labels and fire.
 */
package it.objectmethod.core;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class GameStage extends Stage {
	Group root;

	public GameStage(GameWorld world) {
		root = new Group();
		addActor(root);
		addActor(world.background);
		addActor(world.towerGroup);
		addActor(world.player);
		addActor(world.snowEffect);
		addActor(world.scoreLabel);
		addActor(world.firemanImage);
		addActor(world.progressBar);
		addActor(world.levelLabel);
		addActor(world.gameOverPanel);
		addActor(world.characterSelectPanel);
		addActor(world.fire);
		addActor(world.hintActor);
	}
}
