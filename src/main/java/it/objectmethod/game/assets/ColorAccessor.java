package it.objectmethod.game.assets;

import a.a.g;

import it.objectmethod.game.ui.CenteredLabel;

/**
 * Accessor per il componente CenteredLabel.
 * Tipo di tween: 1 = alpha.
 */
public final class ColorAccessor implements g {

	@Override
	public final int a(Object target, int tweenType, float[] returnValues) {
		int returnValuesSize = 0;
		CenteredLabel label = (CenteredLabel) target;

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
	public final void b(Object target, int tweenType, float[] newValues) {
		CenteredLabel label = (CenteredLabel) target;

		switch (tweenType) {

			case 1:
				label.setColor(1, 1, 1, newValues[0]);
				break;

			default:
				break;
		}

	}

}
