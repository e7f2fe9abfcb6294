/*
 * An ad listener attached just before an interstitial is shown. Whether the ad is closed or fails
 * to load, it requests a new one with the activity's shared adRequest, so a later showInterstitial
 * call can find one ready.
 */
package it.objectmethod.fireman;

import com.google.android.gms.ads.AdListener;

import it.objectmethod.game.AdCallback;

final class InterstitialListener extends AdListener {
    final InterstitialLauncher launcher;
    private final AdCallback listener;

    InterstitialListener(InterstitialLauncher launcher, AdCallback listener) {
        super();
        this.launcher = launcher;
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Preload the next interstitial
        launcher.activity.interstitialAd.loadAd(launcher.activity.adRequest);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        launcher.activity.interstitialAd.loadAd(launcher.activity.adRequest);
    }
}
