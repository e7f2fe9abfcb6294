/*
 * Builds MainActivity under Robolectric and checks how it connects MainGame to the platform: the
 * banner AdView and its lifecycle, the Play services check and its resolution, GCM registration
 * posted to a local HTTP server, the leaderboard and the interstitial. The ads and games classes
 * used here expose fields such as adUnitId, paused, destroyed and bestScores, so their state is
 * read directly after each call.
 */
package it.objectmethod.fireman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.sun.net.httpserver.HttpServer;

import it.objectmethod.core.MainGame;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A package named com.google.android.gms in the shadow package manager is what makes Play
	 * services count as installed in these tests.
	 */
	private static void installPlayServices() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void startsTheGameWithTheBannerAndAsksForPlayServicesWhenMissing() {
		// setup() takes the activity through create, start, post-create, resume and visible.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		MainGame game = (MainGame) activity.getApplicationListener();
		assertSame(activity, game.getScoreListener());
		assertSame(activity, game.getAdRequester());
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The content holds one layout of two children, the banner being the second.
		assertEquals(2, layout.getChildCount());
		AdView banner = (AdView) layout.getChildAt(1);
		assertEquals("BANNER_AD_UNIT_ID", banner.adUnitId);

		// With Play services absent, an error dialog shows, the store page is started for result
		// with request code 1001, and no registration id is stored.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1001, resolution.requestCode);
		assertEquals(Uri.parse("market://details?id=com.google.android.gms"), resolution.intent.getData());
		assertEquals("", activity.getAppPreferences().getString("registration_id", ""));

		// The banner follows the activity: pause pauses it, resume resumes it, destroy destroys
		// it.
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void registersForPushOncePerAppVersion() throws Exception {
		installPlayServices();
		// AsyncTasks run at once on the calling thread, so registration finishes inside setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// With no server listening yet, this launch stores no registration id.
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("", offline.getAppPreferences().getString("registration_id", ""));
		List<String> posts = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/apns/regpost.php", exchange -> {
			try (InputStream body = exchange.getRequestBody()) {
				posts.add(URLDecoder.decode(new String(body.readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			SharedPreferences preferences = activity.getAppPreferences();
			String id = preferences.getString("registration_id", "");
			// The stored id begins with GCM_SENDER_ID:, and appVersion records the version it was
			// made for, 1.
			assertTrue(id.startsWith("GCM_SENDER_ID:"));
			assertEquals(1, preferences.getInt("appVersion", 0));
			// Exactly one post, with form fields token and name.
			assertEquals(List.of("token=" + id + "&name=Fireman"), posts);

			// A second launch at the same version sends nothing.
			Robolectric.buildActivity(MainActivity.class).setup();
			assertEquals(1, posts.size());

			// A stored version of 0 makes the id stale: the next launch registers again, gets a
			// different id, posts it and stores version 1.
			preferences.edit().putInt("appVersion", 0).commit();
			Robolectric.buildActivity(MainActivity.class).setup();
			assertEquals(2, posts.size());
			assertNotEquals(id, preferences.getString("registration_id", ""));
			assertEquals(1, preferences.getInt("appVersion", 0));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void theLeaderboardConnectsFirstThenShowsAndTakesScores() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Takes away the Play services resolution started during setup, so later checks see only
		// leaderboard intents.
		shadowOf(activity).getNextStartedActivityForResult();
		installPlayServices();
		// The first showLeaderboard starts nothing; the second starts the leaderboard for result
		// with request code 9002.
		activity.showLeaderboard();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		activity.showLeaderboard();
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9002, shown.requestCode);
		assertEquals("LEADERBOARD_ID", shown.intent.getStringExtra("leaderboard_id"));
		activity.submitScore(42);
		// The submitted score is recorded as the best for LEADERBOARD_ID.
		assertEquals(Long.valueOf(42), Games.Leaderboards.bestScores.get("LEADERBOARD_ID"));
	}

	@Test
	public void anInterstitialIsLoadedShownAndLoadedAgain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> calls = new ArrayList<String>();
		AdListener[] listener = new AdListener[1];
		// Logs loads and shows and keeps the listener the activity sets, while still running the
		// real calls.
		activity.interstitialAd = new InterstitialAd(activity) {
			@Override
			public void loadAd(AdRequest request) {
				calls.add("load");
				super.loadAd(request);
			}

			@Override
			public void setAdListener(AdListener adListener) {
				listener[0] = adListener;
				super.setAdListener(adListener);
			}

			@Override
			public void show() {
				calls.add("show");
				super.show();
			}
		};
		// The first call, with no ad loaded, only loads one; the second shows the loaded ad and
		// loads the next.
		activity.showInterstitial(null);
		assertEquals(List.of("load"), calls);
		activity.showInterstitial(null);
		assertEquals(List.of("load", "show", "load"), calls);
		// A failed load makes the activity load again.
		listener[0].onAdFailedToLoad(3);
		assertEquals(List.of("load", "show", "load", "load"), calls);
	}
}
