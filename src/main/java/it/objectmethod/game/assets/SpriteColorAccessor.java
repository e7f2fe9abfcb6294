package it.objectmethod.game.assets;

import a.a.g;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Accessor per il componente Sprite.
 * Tipo di tween: 1 = alpha.
 */
public final class SpriteColorAccessor implements g {

	@Override
	public final int a(Object target, int tweenType, float[] returnValues) {
		int returnValuesSize = 0;
		Sprite sprite = (Sprite) target;

		switch (tweenType) {

			case 1:
				returnValues[0] = sprite.getColor().a;
				returnValuesSize = 1;
				break;

			default:
				break;
		}

		return returnValuesSize;
	}

	@Override
	public final void b(Object target, int tweenType, float[] newValues) {
		Sprite sprite = (Sprite) target;

		switch (tweenType) {

			case 1:
				sprite.setColor(1, 1, 1, newValues[0]);
				break;

			default:
				break;
		}

	}

}
