/*
 * Holds the two BlockPanels of one tower level, the left at x = 50 and the right 50 in from the
 * far edge. It reports per side whether a block has left idle or is in its stopped animation.
 * setState chooses which side, if any, gets a random block.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import it.objectmethod.core.GameWorld;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.ui.CenteredLabel;

public final class TowerRow extends Group {
	private CenteredLabel label;
	private BlockPanel[] blocks;
	private GameWorld world;

	public TowerRow(GameWorld world) {
		super();
		this.world = world;

		blocks = new BlockPanel[2];
		blocks[0] = new BlockPanel(world);
		addActor(blocks[0]);
		blocks[0].setX(50f);
		blocks[1] = new BlockPanel(world);
		addActor(blocks[1]);
		blocks[1].setX(GameConfig.width - blocks[1].getWidth() - 50f);

		label = new CenteredLabel("0");
		addActor(label);
		label.setVisible(false);
	}

	public final void setLabel(String text) {
		label.setText(text);
	}

	public final boolean isRightBlocked() {
		return !blocks[1].isIdle();
	}
	
	public final boolean isLeftBlocked() {
		return !blocks[0].isIdle();
	}

	@Override
	public final float getHeight() {
		// Row height is the left block's height, which TowerGroup uses for row spacing and
		// scrolling.
		return blocks[0].getHeight();
	}

	public final boolean isRightStopped() {
		return blocks[1].isStopped();
	}

	public final boolean isLeftStopped() {
		return blocks[0].isStopped();
	}

	public final void setState(int i) {
		blocks[0].setVisible(true);
		blocks[1].setVisible(true);

		// r falls in 0..6 and is drawn even when the chosen state does not use it.
		int r = (int) (Math.random() * 7);

		switch (i) {
		case 0:
			blocks[0].reset();
			blocks[1].reset();
			break;
			
		case 1:
			blocks[0].reset();
			updateBlock(blocks[1], r);
			break;
			
		case 2:
			updateBlock(blocks[0], r);
			blocks[1].reset();
			break;
		}
	}
	
	private void updateBlock(BlockPanel block, int r) {
		if (r == 6) {
			block.stop();
		}
		else {
			// r = 6 plays the stopped animation and r = 0 leaves the block idle. When it is
			// snowing, r 1 to 3 map to frames 6 to 8, so r = 2 gives frame 7.
			block.setFrame( world.isSnowing() && (r+1 == 2 || r+1 == 3 || r+1 == 4) ? r+5 : r );
		}
	}
	
}
