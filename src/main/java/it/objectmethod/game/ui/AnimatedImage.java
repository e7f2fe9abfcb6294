package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import it.objectmethod.game.assets.Assets;

/**
 * Widget Image che disegna a video in maniera animata.
 *
 */
public class AnimatedImage extends Image {

	/**
	 * Frame da disegnare.
	 */
	private int frame;

	/**
	 * Disegnabile a video.
	 */
	private AnimationDrawable drawable = null;

	/**
	 * Flag che indica se l'immagine deve essere animata.
	 */
	private boolean playing = false;

	/**
	 * Crea l'immagine animata a partire dal nome file.
	 * @param frameDuration Durta di ciascun frame.
	 * @param name Nome file dell'animazione.
	 */
	public AnimatedImage(float frameDuration, String name) {

		// There are always exactly three frames. For example, "slime" loads slime1, slime2 and
		// slime3, that is "data/slime1.png" and so on.
		TextureRegion[] frames = new TextureRegion[3];

		for (int i = 1; i <= 3; i++) {
			frames[i-1] = Assets.getRegion(name + i);
		}

		// This constructor does not pass the drawable to Image, so drawing relies only on the
		// field.
		Animation animation = new Animation(frameDuration, frames);
		drawable = new AnimationDrawable(animation);
	}

	/**
	 * Crea l'immagine a partire da un disegnabile.
	 * @param drawable disegnabile dell'animazione.
	 */
	public AnimatedImage(AnimationDrawable drawable) {
		// Image's constructor calls the overridden setDrawable before this class's field
		// initializers run. The "= null" initializer then clears the field, so the next line must
		// set it again.
		super(drawable);
		this.drawable = drawable;
	}

	/**
	 * Avanza l'animazione in ciascun frame.
	 * @param delta Intervallo di tempo trascorso dall'ultima chiamata.
	 */
	@Override
	public void act(float delta) {
		// Time advances only while playing. When paused, the current frame stays shown.
		if (playing) {
			drawable.advance(delta);
		}
		super.act(delta);
	}

	/**
	 * Disegna il frame dell'animazione.
	 * @param batch Batch di libGDX.
	 * @param parentAlpha Trasparenza complessiva del padre.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Super.draw(x, y, width, height) è realizzato come drawable.draw(batch, x, y, width, height)
		// così facendo non ho i parametri di rotazione.
		drawable.drawRotated(batch, getX(), getY(), getOriginX(), getOriginY(), getRotation());
	}

	/**
	 * Fa partire l'animazione.
	 * @return Flag che ricorda se l'animazione stava andando prima della chiamata.
	 */
	public final boolean play() {
		// Returning the previous state lets the caller restore it later.
		boolean wasPlaying = playing;
		playing = true;
		return wasPlaying;
	}

	/**
	 * Imposta la modalità di riproduzione e fa partire l'animazione.
	 * @param mode Modalità di riproduzione.
	 * @return Flag che ricorda se l'animazione stava andando prima della chiamata.
	 */
	public final boolean playWithMode(PlayMode mode) {
		// The mode is applied even if the animation is already playing.
		drawable.animation.setPlayMode(mode);
		boolean wasPlaying = playing;
		playing = true;
		return wasPlaying;
	}

	/**
	 * Mette in pausa l'animazione.
	 * @return Flag che ricorda se l'animazione stava andando prima della chiamata.
	 */
	public final boolean pause() {
		boolean wasPlaying = playing;
		playing = false;
		return wasPlaying;
	}

	/**
	 * Imposta il frame da mostrare.
	 * @param f Indice del frame.
	 */
	public void setFrame(int f) {
		frame = f;
		drawable.setFrameIndex(frame);
	}

	/**
	 * Imposta il disegnabile principale di questo animated image. Se il drawable non è null lo aggiunge,
	 * altrimenti non lo aggiunge.
	 * @param drawable Drawable ausiliario per l'animazione.
	 */
	@Override
	public void setDrawable(Drawable drawable) {
		// A null drawable is ignored and the current one kept. A non-null one must be an
		// AnimationDrawable, otherwise the cast throws after Image has already stored it.
		if (drawable != null) {
			super.setDrawable(drawable);
			this.drawable = (AnimationDrawable) drawable;
			this.drawable.reset();
		}
	}

	/**
	 * Verifica se l'animazione è finita.
	 * @return true se l'animazione è finita.
	 */
	public final boolean isFinished() {
		return drawable.isFinished();
	}

	/**
	 * Restituisce la larghezza.
	 * @return Larghezza dell'animated image.
	 */
	@Override
	public float getWidth() {
		// While not playing, the size comes from the drawable rather than the actor bounds, so the
		// reported size can change on play() or pause().
		return (playing) ? super.getWidth() : drawable.getMinWidth();
	}

	/**
	 * Restituisce l'altezza.
	 * @return Altezza del drawable
	 */
	@Override
	public float getHeight() {
		return (playing) ? super.getHeight() : drawable.getMinHeight();
	}

}
