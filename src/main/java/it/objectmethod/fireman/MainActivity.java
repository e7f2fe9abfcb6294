/*
 * Hosts the libGDX game on Android. onCreate lays out the game view with a bottom banner, creates
 * the interstitial, connects a Games API client for the leaderboard, and checks Play Services
 * before starting cloud messaging registration. The game calls back through ScoreListener and
 * InterstitialDisplayer to submit scores and show ads. Fields such as interstitialAd, adRequest,
 * gcm, registrationId, appContext and appId are package-visible so that DeviceRegisterTask,
 * InterstitialLauncher and InterstitialListener can read and write them.
 */
package it.objectmethod.fireman;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.objectmethod.core.MainGame;
import it.objectmethod.game.AdCallback;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.InterstitialDisplayer;
import it.objectmethod.game.ScoreListener;

public class MainActivity extends AndroidApplication implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, InterstitialDisplayer, ScoreListener {

    private View gameView;
    private AdView bannerAd;
    InterstitialAd interstitialAd;

    private String leaderboardId = "";
    private String bannerId = "";
    private String interstitialId = "";

    AdRequest adRequest;

    private GoogleApiClient apiClient;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext must be set before DeviceRegisterTask runs, because the task uses it for the
        // messaging client and the app version.
        appContext = getApplicationContext();

        leaderboardId = getString(R.string.leaderboard_fireman_leaderboard);
        bannerId = getString(R.string.banner_id);
        interstitialId = getString(R.string.interstitial_id);
        // appId is the value passed to gcm.register by DeviceRegisterTask.
        appId = getString(R.string.app_id);

        BaseGame game = new MainGame();
        // The game gets this activity as both score listener and ad requester, which is how game
        // code reaches submitScore and showInterstitial.
        game.setScoreListener(this);
        game.setAdRequester(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);
        // initializeForView returns the rendering view instead of setting the content, so the
        // banner can share the same layout.
        gameView = initializeForView(game, config);
        gameView.setLayoutParams(layoutParams);

        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(bannerId);

        // The interstitial is created here but not loaded; its first load starts when
        // showInterstitial finds it not ready.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the banner at the bottom centre, over the full-screen game view.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.BELOW, bannerAd.getId());

        int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        System.out.println("isGooglePlayServicesAvailable " + isGooglePlayServicesAvailable);


        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .useDefaultAccount()
                .build();

        // connect is asynchronous, so results arrive later in onConnected or onConnectionFailed.
        apiClient.connect();
        

        layout.addView(gameView);

        bannerAd.setLayoutParams(params);
        layout.addView(bannerAd);
        setContentView(layout);


        // This single request is reused for every banner and interstitial load.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        bannerAd.loadAd(adRequest);


        
        // GCM specific
		boolean checkPlayServices = true;
		
		// Check device for Play Services APK.
		int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// On a recoverable error the Play Services dialog is shown; otherwise the activity
		// finishes. Either way, messaging registration is skipped for this launch.
		if (statusCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(statusCode)) {
				GooglePlayServicesUtil.getErrorDialog(statusCode, this).show();
			} else {
				Log.i(logTag, "This device is not supported.");
				finish();
			}
			checkPlayServices = false;
		}

		if (checkPlayServices) {
			gcm = GoogleCloudMessaging.getInstance(this);
			// An empty result means no token is stored or it was saved under another app version;
			// only then does registration run.
			registrationId = getRegistrationId(appContext);

			if (registrationId.isEmpty()) {
				DeviceRegisterTask deviceRegisterTask = new DeviceRegisterTask(this);
				// The task runs registerDevice off the UI thread; the three nulls are its empty
				// Void parameters.
				deviceRegisterTask.execute(null, null, null);
			}
		} else {
			Log.i(logTag, "No valid Google Play Services APK found.");
		}
        
    }

    // client play services
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Prevents starting a second resolution. Nothing in this class clears it, so after the first
     * failure later failures are only printed.
     */
    private boolean resolvingError = false;

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        System.out.println("GooglePlayServices connectionFailed " + result.toString());
        if (!resolvingError) {
            if (result.hasResolution()) {
                try {
                    resolvingError = true;
                    // Opens the resolution UI; if its intent cannot be sent, the connection is
                    // retried instead.
                    result.startResolutionForResult(this, 1001);
                } catch (IntentSender.SendIntentException e) {
                    apiClient.connect();
                }
            } else {
                int errorCode = result.getErrorCode();
                new ErrorDialogFragment();
                Bundle args = new Bundle();
                args.putInt("dialog_error", errorCode);
                resolvingError = true;
            }
        }
    }

    // end client play services

    @Override
    public final void showLeaderboard() {
        // When disconnected, this call only reconnects and does not open the leaderboard, so the
        // user has to ask again.
        if (apiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderboardId),
                    9002);
        } else {
            apiClient.connect();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (bannerAd != null) {
            bannerAd.resume();
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy,
        // mirroring onResume, which resumes it after super.onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void submitScore(int value) {
        // Any Throwable is swallowed, and a null client skips the call, so a failed submit never
        // reaches the game.
        try {
            if (apiClient != null) {
                Games.Leaderboards.submitScore(apiClient, leaderboardId, value);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public final void showInterstitial(AdCallback listener) {
        // The ad work runs on the UI thread through runOnUiThread instead of the game's calling
        // thread.
        runOnUiThread(new InterstitialLauncher(this, listener));
    }

    /* GCM specific */

    GoogleCloudMessaging gcm;
    String registrationId;
    Context appContext;
    String appId = "";
    static String logTag = "MainActivity";

    /**
     * Returns the package versionCode and turns a missing own package into an unchecked exception.
     */
    static int getAppVersion(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }

    }

    final SharedPreferences getAppPreferences() {
		// The file is named after the class, so the task's save and getRegistrationId's read use
		// the same preferences.
		return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	}

    /**
     * The context is used only for the version lookup; preferences always come from this activity.
     */
    String getRegistrationId(Context context) {

        SharedPreferences prefs = getAppPreferences();

        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i(logTag, "Registration not found.");
            return "";
        }

        // The MIN_VALUE default makes a token saved without a version fail the comparison below
        // and count as stale.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);

        if (registeredVersion != currentVersion) {
            Log.i(logTag, "App version changed.");
            return "";
        }

        return registrationId;

    }
    /* End GCM specific */

}
