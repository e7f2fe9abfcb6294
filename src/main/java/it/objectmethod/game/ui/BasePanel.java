package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;

import java.util.ArrayList;

/**
 * Classe base per un pannello che da cui si derivano tutte le altre classi pannello.
 */
public abstract class BasePanel extends Group {

	/**
	 * Ultimo actor impilato nel pannello.
	 */
	private Actor lastActor = null;

	/**
	 * Sfondo del pannello.
	 */
	protected Image background;

	/**
	 * Elementi figli del gruppo.
	 */
	private ArrayList children;

	/**
	 * Crea il pannello e ne aggiunge lo sfondo.
	 */
	public BasePanel() {
		background = new Image(Assets.getRegion(getBackgroundName()));
		this.addActor(background);
		children = new ArrayList();
	}

	/**
	 * Centra il pannello a schermo.
	 */
	protected final void center() {
		setPosition((GameConfig.width - background.getWidth()) / 2,
				(GameConfig.height - background.getHeight() - 102) / 2);
	}

	/**
	 * Centra il componente passato in orizzontale all'interno del panello.
	 * @param actor Actor da centrare.
	 */
	protected final void centerHorizontally(Actor actor) {
		actor.setX(background.getX() + (background.getWidth() - actor.getWidth()) / 2);
	}

	/**
	 * Centra il componente passato in verticale all'interno del panello.
	 * @param actor Actor da centrare.
	 */
	protected final void centerVertically(Actor actor) {
		actor.setY(background.getY() + (background.getHeight() - actor.getHeight()) / 2);
	}

	/**
	 * Impila l'actor passato in modo verticale, con il gap di distanza.
	 * @param actor Actor da impilare.
	 * @param gap Spazio dall'ultimo actor (tra un actor e il successivo)
	 */
	protected final void addStacked(Actor actor, float gap) {
		super.addActor(actor);
		children.add(actor);
		if (lastActor != null) {
			actor.setY(lastActor.getY() - lastActor.getHeight() - gap);
		}
		lastActor = actor;
	}

	/**
	 * Metodo astratto che fornisce il nome dello sfondo del pannello.
	 * @return Nome dell'immagine da usare per lo sfondo del pannello
	 */
	protected abstract String getBackgroundName();

}
