package it.objectmethod.game.assets;

import a.a.g;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Accessor da usare per fare delle tween di un gruppo.
 * Tipi di tween: 1 = x, 2 = y, 3 = x e y.
 */
public class GroupAccessor implements g {

	@Override
	public final int a(Object target, int tweenType, float[] returnValues) {
		int returnValuesSize = 1;
		Group group = (Group) target;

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
	public final void b(Object target, int tweenType, float[] newValues) {
		Group group = (Group) target;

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
