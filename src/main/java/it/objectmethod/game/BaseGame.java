/*
 * Extends the libGDX Game with a lazily created splash screen, integer preferences stored under a
 * name each subclass supplies, and optional score-listener and interstitial-ad hooks injected
 * through setters. Saving a high score first writes the preference, then forwards the score to the
 * listener if one is set.
 */
package it.objectmethod.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import it.objectmethod.game.screens.SplashScreen;

import java.util.HashMap;

public abstract class BaseGame extends Game {

    protected SplashScreen mainScreen;

	/**
	 * Builds the splash screen on the first call and returns that same instance on later calls.
	 */
	public final SplashScreen getMainScreen() {
        if(mainScreen == null){
            mainScreen = new SplashScreen(this);
        }
		return mainScreen;
	}

    public abstract String getPreferenceName();

    private HashMap preferenceCache = new HashMap();

    private Preferences openPreferences(){
        return Gdx.app.getPreferences(getPreferenceName());
    }

	/**
	 * Flushes after each put so the value is persisted right away instead of waiting for a later
	 * flush.
	 */
	public final void setPreferenceInt(String key, int value) {
        Preferences preferences = openPreferences();
        preferences.putInteger(key, value);
        preferences.flush();
	}

	public final Integer getPreferenceInt(String key) {
        Preferences preferences = openPreferences();
        Integer value = preferences.getInteger(key);
        return value;
	}

	/**
	 * Overwrites the stored value without comparing it to the previous high score.
	 */
	public final void saveHighScore(int score) {
        setPreferenceInt("highScore", score);

        if (scoreListener != null) {
            scoreListener.submitScore(score);
        }

    }

    protected ScoreListener scoreListener;

    public final void setScoreListener(ScoreListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    public final ScoreListener getScoreListener() {
        return scoreListener;
    }

    /**
     * Does nothing when no listener has been injected.
     */
    public final void showLeaderboard(){
        if(scoreListener != null){
            scoreListener.showLeaderboard();
        }
    }

    // Interstitial Ad Implementation
    protected InterstitialDisplayer adRequester;

    public final void setAdRequester(InterstitialDisplayer adRequester) {
        this.adRequester = adRequester;
    }

    public final InterstitialDisplayer getAdRequester(){
        return adRequester;
    }
}
