package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Starts what resolves the Play services error: the store page of Google Play services.
final class RetryOnClickListener implements View.OnClickListener {
	final Context context;
	final int errorCode;

	RetryOnClickListener(Context context, int errorCode) {
		this.context = context;
		this.errorCode = errorCode;
	}

	@Override
	public final void onClick(View view) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.google.android.gms")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
