package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;

/**
 * Widget label che si possono automaticamente centrare a schermo
 */
public class CenteredLabel extends Label {

	/**
	 * Costruttore. Crea un label con lo stile indicato della skin.
	 * @param title Titolo del label
	 * @param name Nome dello stile
	 */
	public CenteredLabel(CharSequence title, String name) {
		super(title, Assets.skin, name);
	}

	/**
	 * Costruttore. Crea un label con lo stile di default della skin.
	 * @param title Testo del label
	 */
	public CenteredLabel(CharSequence title) {
		super(title, Assets.skin);
	}

	/**
	 * Centra orizzontalmente la label sullo schermo.
	 */
	public final void center() {
		setX((GameConfig.width - getWidth()) / 2);
		setAlignment(Align.center);
	}

}
