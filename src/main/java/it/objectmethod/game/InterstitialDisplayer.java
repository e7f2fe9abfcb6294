/*
 * Platform hook that shows an interstitial ad, given an AdCallback.
 */
package it.objectmethod.game;

public interface InterstitialDisplayer {
	public void showInterstitial(AdCallback callback);
}
