/*
 * A Runnable that MainActivity.showInterstitial posts to the UI thread. It shows the shared
 * interstitial when one has loaded and attaches a listener that reloads it afterwards. Otherwise
 * it only starts a load, so that call shows nothing.
 */
package it.objectmethod.fireman;

import it.objectmethod.game.AdCallback;

final class InterstitialLauncher implements Runnable {
    private final AdCallback listener;
    final MainActivity activity;

    InterstitialLauncher(MainActivity activity, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Show the interstitial if it is ready, otherwise start loading one
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.setAdListener(new InterstitialListener(this, listener));
            activity.interstitialAd.show();
        } else if (activity.interstitialAd != null) {
            activity.interstitialAd.loadAd(activity.adRequest);
        }
    }
}
