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

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	// Are the services available
	public static int a(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	// Can the user resolve the error
	public static boolean c(int errorCode) {
		return errorCode == ConnectionResult.SERVICE_MISSING;
	}

	// The dialog telling the error
	public static Dialog a(int errorCode, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage(a(activity, errorCode)).create();
	}

	// The error's text
	public static String a(Context context, int errorCode) {
		return c(errorCode) ? "This app won't run without Google Play services, which are missing from your phone."
				: "Google Play services error " + errorCode;
	}

	// The text of the button that resolves the error, or null
	public static String b(Context context, int errorCode) {
		return c(errorCode) ? "Get Google Play services" : null;
	}
}
