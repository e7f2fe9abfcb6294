/*
 * Application entry that loads shared assets and then creates the game and logo screens. The null
 * checks make create reuse screens that already exist instead of building new ones. The logo
 * screen is shown first. Dispose frees whichever resources exist and the shared assets last, after
 * the screens that may still refer to them. The game name is returned as the preferences name that
 * stores best and total scores.
 */
package it.objectmethod.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.screens.LogoScreen;

public final class MainGame extends BaseGame {
	public GameScreen gameScreen;
    LogoScreen logoScreen;
    private SpriteBatch batch;
    private Texture texture;

    @Override
	public final void create() {
        // Assets load before the screens are built because GameWorld's constructor looks up
        // regions and sounds.
        Assets.load();
        if(gameScreen == null) {
            gameScreen = new GameScreen(this);
        }

        if(logoScreen == null) {
            logoScreen = new LogoScreen(this);
        }

        this.setScreen(this.logoScreen);
    }

    @Override
	public final void dispose() {
        if(batch != null) {
            batch.dispose();
        }

        if(texture != null) {
            texture.dispose();
        }

        if(gameScreen != null) {
            gameScreen.dispose();
        }

        if(logoScreen != null) {
            logoScreen.dispose();
        }

        Assets.dispose();
    }

    @Override
	public final void resize(int width, int height) {
    }

    @Override
	public final void pause() {
    }

    @Override
	public final void resume() {
    }

    @Override
	public final String getPreferenceName() {
        return GameConfig.gameName;
    }

}
