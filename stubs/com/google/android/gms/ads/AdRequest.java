/*
 * Stand-in for Google Mobile Ads' AdRequest: the test devices that a request names.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
	// The emulator's device id
	public static final String a = "emulator";

	public final Set<String> testDevices;

	private AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final Set<String> testDevices = new HashSet<String>();

		// Adds a test device
		public Builder b(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest a() {
			return new AdRequest(testDevices);
		}
	}
}
