/*
 * Stand-in for Google Play services' availability checks: the services are there when the
 * package com.google.android.gms is installed.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Has no newInstance(Dialog), unlike the Play services class.
 */
public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	/**
	 * Only SERVICE_MISSING counts here; real Play services also count update-required and
	 * disabled.
	 */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == ConnectionResult.SERVICE_MISSING;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage(getErrorMessage(activity, errorCode)).create();
	}

	public static String getErrorMessage(Context context, int errorCode) {
		return isUserRecoverableError(errorCode) ? "This app won't run without Google Play services, which are missing from your phone."
				: "Google Play services error " + errorCode;
	}

	// The text of the button that resolves the error, or null
	public static String getErrorResolution(Context context, int errorCode) {
		return isUserRecoverableError(errorCode) ? "Get Google Play services" : null;
	}
}
