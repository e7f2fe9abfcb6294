/*
 * Stand-in for Google Mobile Ads' AdListener: the events of an ad, none of which does anything
 * here.
 */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
