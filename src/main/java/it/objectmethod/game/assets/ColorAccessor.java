/*
 * Lets the tween engine fade a CenteredLabel: tween type 1 reads and writes its alpha, and any
 * other type reads and writes nothing.
 */
package it.objectmethod.game.assets;

import aurelienribon.tweenengine.TweenAccessor;

import it.objectmethod.game.ui.CenteredLabel;

/**
 * Accessor per il componente CenteredLabel.
 * Tipo di tween: 1 = alpha.
 */
public final class ColorAccessor implements TweenAccessor<CenteredLabel> {

	@Override
	public final int getValues(CenteredLabel label, int tweenType, float[] returnValues) {
		int returnValuesSize = 0;

		switch (tweenType) {

			case 1:
				returnValues[0] = label.getColor().a;
				returnValuesSize = 1;
				break;

			default:
				break;
		}

		return returnValuesSize;
	}

	@Override
	public final void setValues(CenteredLabel label, int tweenType, float[] newValues) {
		switch (tweenType) {

			case 1:
				// Red, green and blue are forced to 1, so the label is drawn untinted at the
				// tweened alpha.
				label.setColor(1, 1, 1, newValues[0]);
				break;

			default:
				break;
		}

	}

}
