package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Disegnabile che si occuperà di mostrare a video l'animazione
 */
public final class AnimationDrawable extends BaseDrawable {

	/**
	 * Tempo corrente iel frame nell'animazione.
	 */
	private float stateTime = 0;

	/**
	 * Indice del frame corrente nell'animazione.
	 */
	private int frameIndex = -1;

	/**
	 * Animazione da disegnare.
	 */
	public final Animation<TextureRegion> animation;

	/**
	 * Costruttore.
	 * @param animation Animazione associata al disegnabile.
	 */
	public AnimationDrawable(Animation<TextureRegion> animation) {
		super();
		this.animation = animation;
		setMinWidth(animation.getKeyFrames()[0].getRegionWidth());
		setMinHeight(animation.getKeyFrames()[0].getRegionHeight());
	}

	/**
	 * Avanza l'animazione di delta.
	 * @param delta Intervallo trascorso dall'ultima chiamata al metodo.
	 */
	public final void advance(float delta) {
		stateTime += delta;
	}

	/**
	 * Ripristina l'animazione.
	 */
	public final void reset() {
		stateTime = 0;
		frameIndex = -1;
		setMinWidth(animation.getKeyFrames()[0].getRegionWidth());
		setMinHeight(animation.getKeyFrames()[0].getRegionHeight());
	}

	/**
	 * Disegna l'animazione nelle posizioni passate.
	 * @param batch Batch di libGDX.
	 * @param x Posizione orizzontale.
	 * @param y Posizione verticale.
	 * @param width Larghezza dell'animazione.
	 * @param height Altezza dell'animazione.
	 */
	@Override
	public final void draw(Batch batch, float x, float y, float width, float height) {
		TextureRegion currentFrame = getCurrentRegion();
		batch.draw(currentFrame, x, y, 0, 0, // x,y, originX, originY
				currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), // width, height
				1, 1, // scaleX, scaleY
				0); // rotation
	}

	/**
	 * Disegna l'animazione nelle posizioni passate con una rotazione.
	 * @param batch Batch di libGDX.
	 * @param x Posizione orizzontale.
	 * @param y Posizione verticale.
	 * @param originX Origine di rotazione in X.
	 * @param originY Origine di rotazione in Y.
	 * @param rotation Rotazione da dare all'animazione.
	 */
	public final void drawRotated(Batch batch, float x, float y, float originX, float originY, float rotation) {
		TextureRegion currentFrame = getCurrentRegion();
		batch.draw(currentFrame, x, y, originX, originY, // x,y, originX, originY
				currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), // width, height
				1, 1, // scaleX, scaleY
				rotation); // rotation
	}

	/**
	 * Restituisce la regione rettangolare associata al frame.
	 * @return La regione associata al frame.
	 */
	private TextureRegion getCurrentRegion() {
		return (frameIndex >= 0) ? animation.getKeyFrames()[frameIndex]
				: animation.getKeyFrame(stateTime);
	}

	/**
	 * Imposta un nuovo frame index. Serve per poter avere immagini dell'animazione anche al di fuori
	 * di una animazione di fatto. I due metodi advance e setFrameIndex si escludono a vicenda.
	 * Una volta che facciamo andare avanti l'animazione non ha più senso impostare il frameIndex.
	 * Idem per il caso contrario.
	 * @param frameIndex Nuovo indice di frame.
	 */
	public final void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	/**
	 * Dice se l'animazione è terminata.
	 * @return true se l'animazione è terminata.
	 */
	public final boolean isFinished() {
		return animation.isAnimationFinished(stateTime);
	}

}
