/*
 * Platform callback for submitting a score and showing a leaderboard.
 */
package it.objectmethod.game;

public interface ScoreListener {
    public void submitScore(int value);
	public void showLeaderboard();
}
