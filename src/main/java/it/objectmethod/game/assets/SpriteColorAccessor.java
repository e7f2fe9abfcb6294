/*
 * Lets the tween engine fade a Sprite: type 1 reads its alpha into one slot, and any other type
 * fills no slot and returns 0.
 */
package it.objectmethod.game.assets;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Accessor per il componente Sprite.
 * Tipo di tween: 1 = alpha.
 */
public final class SpriteColorAccessor implements TweenAccessor<Sprite> {

	@Override
	public final int getValues(Sprite sprite, int tweenType, float[] returnValues) {
		int returnValuesSize = 0;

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
	public final void setValues(Sprite sprite, int tweenType, float[] newValues) {
		switch (tweenType) {

			case 1:
				// Colour channels are reset to white, so any tint set on the sprite is replaced
				// once the tween writes.
				sprite.setColor(1, 1, 1, newValues[0]);
				break;

			default:
				break;
		}

	}

}
