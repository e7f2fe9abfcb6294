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
	// The Games API
	public static final Api c = new Api();

	// The leaderboards
	public static final Leaderboards i = new Leaderboards();

	private Games() {
	}

	public static final class Leaderboards {
		public final Map<String, Long> bestScores = new HashMap<String, Long>();

		// The intent that shows a leaderboard
		public Intent a(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("leaderboard_id", leaderboardId);
		}

		// Submits a score
		public synchronized void a(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best)
				bestScores.put(leaderboardId, score);
		}
	}
}
