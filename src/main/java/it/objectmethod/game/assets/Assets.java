package it.objectmethod.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.HashMap;

/**
 * Classe per la gestione degli assets (suoni, musica, skin e immagini)
 */
public final class Assets {

	/**
	 * Skin per gli elementi di interfaccia
	 */
	public static Skin skin;

	/**
	 * Suono del salto dello slime.
	 */
	public static Sound slimeJumpSound;

	/**
	 * Suono da eseguire quando il gioco è finito.
	 */
	public static Sound gameOverSound;

	/**
	 * Musica di background.
	 */
	public static Music music;

	/**
	 * Hashtable per memorizzare le immagini già caricate.
	 */
	private static HashMap<String, TextureRegion> regionCache;

	/**
	 * Carica gli asset, se non sono già stati caricati.
	 */
	public static void load() {
		// The cache doubles as the "already loaded" flag. A second load() while it is non-null
		// does nothing, and dispose() sets it back to null so load() can run again.
		if (regionCache == null) {
			regionCache = new HashMap<String, TextureRegion>();

			skin = new Skin(Gdx.files.internal("data/uiskin.json"));
			slimeJumpSound = Gdx.audio.newSound(Gdx.files.internal("data/slime-jump.mp3"));
			gameOverSound = Gdx.audio.newSound(Gdx.files.internal("data/gameover.mp3"));
			music = Gdx.audio.newMusic(Gdx.files.internal("data/IttyBitty8Bit.mp3"));
			music.setVolume(0.4f);
		}
	}

	/**
	 * Libera risorse usate dagli assets (suoni ed immagini)
	 */
	public static void dispose() {
		gameOverSound.dispose();
		slimeJumpSound.dispose();
		// After this, getRegion throws NullPointerException until load() runs again.
		regionCache.clear();
		regionCache = null;
	}

	/**
	 * Restituisce il particolare asset dalla cache; se non c'è lo carica da file e lo mette in cache.
	 * @param name Nome dell'asset da caricare
	 * @return TextureRegion dell'asset caricato.
	 */
	public static TextureRegion getRegion(String name) {
		// Requires load() to have run first, or the cache is null.
		TextureRegion region = regionCache.get(name);

		if (region == null) {
			// For example, "bar_full" is read from "data/bar_full.png".
			String file = "data/" + name + ".png";

			Texture texture = new Texture(Gdx.files.internal(file));
			// The region always covers the whole texture.
			region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
			regionCache.put(name, region);
		}

		return region;
	}

}
