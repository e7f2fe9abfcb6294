/*
 * Wraps a call of the host delegate's onCreate with the saved state as a pending action; execute
 * makes the call.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;

final class OnCreateAction implements DynamicFragmentHost.PendingAction {
	final DynamicFragmentHost host;
	private final Bundle savedState;

	OnCreateAction(DynamicFragmentHost host, Bundle savedState) {
		this.host = host;
		this.savedState = savedState;
	}

	@Override
	public final int getPriority() {
		// Rank 1 places it between the inflate action (0) and the view action (2).
		return 1;
	}

	@Override
	public final void execute() {
		host.delegate.onCreate(savedState);
	}
}
