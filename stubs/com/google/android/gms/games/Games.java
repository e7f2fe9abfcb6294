/*
 * Stand-in for Google Play Games: the leaderboards keep each one's best score on this device.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final Api API = new Api();

	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}

	public static final class Leaderboards {
		public final Map<String, Long> bestScores = new HashMap<String, Long>();

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("leaderboard_id", leaderboardId);
		}

		/**
		 * Stores each leaderboard's best score in memory, ignoring the client; the library sends
		 * scores to Google's servers.
		 */
		public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best)
				bestScores.put(leaderboardId, score);
		}
	}
}
