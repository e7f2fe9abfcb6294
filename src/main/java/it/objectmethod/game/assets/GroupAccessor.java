/*
 * Maps the tween engine's types 1, 2 and 3 onto a Group's x, y, or both, reading the current
 * values in getValues and writing interpolated ones in setValues.
 */
package it.objectmethod.game.assets;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Accessor da usare per fare delle tween di un gruppo.
 * Tipi di tween: 1 = x, 2 = y, 3 = x e y.
 */
public class GroupAccessor implements TweenAccessor<Group> {

	@Override
	public final int getValues(Group group, int tweenType, float[] returnValues) {
		// Starts at 1 because types 1 and 2 each fill one slot; type 3 raises it to 2, and an
		// unknown type returns -1.
		int returnValuesSize = 1;

		switch (tweenType) {

			case 1:
				returnValues[0] = group.getX();
				break;

			case 2:
				returnValues[0] = group.getY();
				break;

			case 3:
				returnValues[0] = group.getX();
				returnValues[1] = group.getY();
				returnValuesSize = 2;
				break;

			default:
				assert false;
				returnValuesSize = -1;
				break;
		}

		return returnValuesSize;
	}

	@Override
	public final void setValues(Group group, int tweenType, float[] newValues) {
		switch (tweenType) {

			case 1:
				group.setX(newValues[0]);
				break;

			case 2:
				group.setY(newValues[0]);
				break;

			case 3:
				group.setX(newValues[0]);
				group.setY(newValues[1]);
				break;

			default:
				assert false;
				break;
		}

	}
}
