/*
 * Stores an onInflate call's activity, attributes and saved state as a pending action; execute
 * replays them on the host's delegate.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

final class OnInflateAction implements DynamicFragmentHost.PendingAction {
	final DynamicFragmentHost host;
	private final Activity activity;
	private final Bundle attrs;
	private final Bundle savedState;

	OnInflateAction(DynamicFragmentHost host, Activity activity, Bundle attrs, Bundle savedState) {
		this.host = host;
		this.activity = activity;
		this.attrs = attrs;
		this.savedState = savedState;
	}

	@Override
	public final int getPriority() {
		// Lowest rank of these actions, below create at 1.
		return 0;
	}

	@Override
	public final void execute() {
		host.delegate.onInflate(activity, attrs, savedState);
	}
}
