/*
 * Keeps three TowerRows stacked from y = 102 and recycles them as the tower scrolls. rowAt returns
 * the row that covers a given y.
 */
package it.objectmethod.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import it.objectmethod.core.GameWorld;

import java.util.ArrayList;
import java.util.Iterator;

public final class TowerGroup extends Group {
	private final int rowCount = 3;
	private GameWorld world;
	private ArrayList<TowerRow> rows;
	private int lastSide;

	public TowerGroup(GameWorld world) {
		super();
		this.world = world;
		rows = new ArrayList<TowerRow>(rowCount);
		for (int i = 0; i < rowCount; i++) {
			TowerRow row = new TowerRow(world);
			row.setLabel("" + i);
			rows.add(row);
			this.addActor(row);
			row.setY(102f + row.getHeight() * i);
			if (i == 0)
				row.setState(0);
		}
	}

	@Override
	public final void act(float dt) {
		super.act(dt);
	}

	public final void scrollRows() {
		Iterator<TowerRow> iter = rows.iterator();
		while (iter.hasNext()) {
			TowerRow row = iter.next();
			row.setY(row.getY() - row.getHeight());
			if (row.getY() < 102f) {
				// Adding the height times the row count lifts the row just above the highest one.
				// With height 100, rows at 102, 202 and 302 move to 2, 102 and 202, and the first
				// then jumps to 302.
				row.setY(row.getY()
						+ row.getHeight() * rows.size());
				// A nonzero lastSide forces the next recycled row to 0, so a row with a block is
				// always followed by a clear one.
				if (lastSide == 0)
					lastSide = (int) (Math.random() * 3);
				else
					lastSide = 0;
				row.setState(lastSide);
			}
		}
	}

	public final TowerRow rowAt(float y) {
		TowerRow current = rows.get(0);
		Iterator<TowerRow> iter = rows.iterator();
		while (iter.hasNext()) {
			TowerRow row = iter.next();
			// Both ends are inclusive, so a y on a shared edge matches whichever row comes first
			// in the list; if nothing matches, the first list entry is returned.
			if (row.getY() <= y && y <= row.getHeight() + row.getY()) {
				current = row;
				break;
			}
		}
		return current;
	}

}
