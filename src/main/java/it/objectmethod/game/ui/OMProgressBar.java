package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import it.objectmethod.core.GameWorld;
import it.objectmethod.game.assets.Assets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Barra di progresso intelligente.
 */
public final class OMProgressBar extends Actor {

	/**
	 * Durata del timer.
	 */
	private float duration;

	/**
	 * Modalità di visualizzazine della barra di progresso.
	 */
	private Mode mode = Mode.Normal;

	/**
	 * Tempo trascorso dall'ultima chiamata a restart.
	 */
	private float elapsed = 0;

	/**
	 * Lista degli ascoltatori di questo progress bar.
	 */
	private List<Callback> listeners;

	/**
	 * Riferimento al gameState, cioè al gioco che contiene questo progress bar.
	 */
	private GameWorld state;

	/**
	 * Regione dello sfondo del progress bar.
	 */
	private TextureRegion barRegion;
	/**
	 * Regione del progress bar "pieno" (colorato)
	 */
	private TextureRegion fullBarRegion;

	/**
	 * Trucco per disegnare il progress bar aggiustando il bordo.
	 */
	private NinePatch barPatch;
	/**
	 * Trucco per disegnare la parte colorata del progress bar.
	 */
	private NinePatch fullBarPatch;

	/**
	 * Costruttore. Inizializza le regioni.
	 * @param state Riferimento al gioco che contiene questa barra di progresso.
	 */
	public OMProgressBar(GameWorld state) {
		super();

		// state must not be null, because act() queries it on every frame.
		this.state = state;

		barRegion = Assets.getRegion("bar");
		fullBarRegion = Assets.getRegion("bar_full");

		TextureRegion patchRegion = new TextureRegion(barRegion);
		// Uses the top-left 24x24 pixels of the texture. With 8 px borders, 8 + 8 + 8 = 24, so
		// only the central 8 px stretch.
		patchRegion.setRegionWidth(24);
		patchRegion.setRegionHeight(24);
		barPatch = new NinePatch(patchRegion, 8, 8, 8, 8);

		TextureRegion fullPatchRegion = new TextureRegion(fullBarRegion);
		fullPatchRegion.setRegionWidth(24);
		fullPatchRegion.setRegionHeight(24);
		fullBarPatch = new NinePatch(fullPatchRegion, 8, 8, 8, 8);
	}

	/**
	 * Implementa la logica della barra di progresso.
	 * Se il gioco associato alla barra non è in esecuzione, la barra non avanza.
	 * Quando timer di questa barra scade, avvisa i vari ascoltatori dichiarati.
	 * @param delta Intervallo di tempo che è trascorso dall'ultima chiamata al metodo.
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);

		// While the game is not running, the bar freezes.
		if (state.isRunning()) {
			elapsed += delta;
			// duration is 0 until setDefaultDuration() is called, and then the bar would fire on
			// every running act(). The excess time is dropped rather than carried over, and
			// listeners fire at most once per act().
			if (elapsed >= duration) {
				elapsed = 0;
				if (listeners != null) {
					// Adding a listener from inside onFinished makes the ArrayList iterator throw
					// ConcurrentModificationException.
					for (Iterator<Callback> it = listeners.iterator(); it.hasNext();) {
						Callback listener = it.next();
						listener.onFinished();
					}
				}
			}
		}
	}

	/**
	 * Disegna la barra in base alla modalità scelta.
	 *
	 * @param batch Batch usato da libGDX per i disegni.
	 * @param parentAlpha Alfa complessivo del padre.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The height is always 30 px, whatever the actor's height.
		barPatch.draw(batch, getX(), getY(), getWidth(), 30);

		if (mode == Mode.Normal) {
			// The fill is proportional to elapsed time. For example, 2.5 of 5 s on a 200 px bar
			// gives 100 px. duration must be non-zero.
			fullBarPatch.draw(batch, getX(), getY(), elapsed * getWidth() / duration, 30);
		} else if (mode == Mode.CountDown) {
			// The fill shows the remaining time, so the bar empties from full.
			fullBarPatch.draw(batch, getX(), getY(), (duration - elapsed) * getWidth() / duration, 30);
		}

	}

	/**
	 * Resetta il progress bar.
	 */
	public final void reset() {
		elapsed = 0;
	}

	/**
	 * Imposta la durata di default.
	 */
	public final void setDefaultDuration() {
		// Default duration is 5 seconds.
		this.duration = 5f;
	}

	/**
	 * Imposta la modalità di visualizzazione della barra di progresso.
	 * @param mode Modalità di visualizzazione (Normale o CountDown).
	 */
	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Porta indietro nel tempo la barra di progresso.
	 */
	public final void rewind() {
		// Each call gives back 0.2 s, never going below 0.
		elapsed += -0.2f;
		if (elapsed < 0) {
			elapsed = 0;
		}
	}

	/**
	 * Aggiunsce un ascoltatore a questo progress bar.
	 * @param listener Ascoltatore da aggiungere.
	 */
	public final void addListener(Callback listener) {
		// The list is created lazily. Without listeners, act() skips notification.
		if (listeners == null) {
			listeners = new ArrayList<Callback>();
		}
		listeners.add(listener);
	}

	/**
	 * Restituisce il progresso.
	 * @return Il valore di elapsed/duration.
	 */
	public final float getProgress() {
		// After act() the value stays in [0, 1). With duration 0 the result is NaN.
		return elapsed / duration;
	}

	/**
	 * Costanti che identificano le modalità di funzionamento del OMProgressBar di cui si sta gestendo la visualizzazione.
	 */
	public enum Mode {
		/**
		 * Il progress bar si riempirà da sinistra vero destra.
		 */
		Normal,

		/**
		 * Il progress bar si svuoterà progressivamente.
		 */
		CountDown;
	}

}
