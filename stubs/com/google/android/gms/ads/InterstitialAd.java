/*
 * Stand-in for Google Mobile Ads' InterstitialAd: loading makes an ad ready at once; showing it
 * closes it straight away.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	// Any ad unit serves the same ad here
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	// Shows the ready ad, which closes at once
	public void show() {
		// Closes even unloaded, unlike the SDK.
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
