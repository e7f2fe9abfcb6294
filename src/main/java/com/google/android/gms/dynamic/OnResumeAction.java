/*
 * Pending action that calls onResume on the host's delegate when executed.
 */
package com.google.android.gms.dynamic;

final class OnResumeAction implements DynamicFragmentHost.PendingAction {
	final DynamicFragmentHost host;

	OnResumeAction(DynamicFragmentHost host) {
		this.host = host;
	}

	@Override
	public final int getPriority() {
		// Highest rank here, above start at 4.
		return 5;
	}

	@Override
	public final void execute() {
		host.delegate.onResume();
	}
}
