/*
 * Pending action that calls onStart on the host's delegate when executed.
 */
package com.google.android.gms.dynamic;

final class OnStartAction implements DynamicFragmentHost.PendingAction {
	final DynamicFragmentHost host;

	OnStartAction(DynamicFragmentHost host) {
		this.host = host;
	}

	@Override
	public final int getPriority() {
		// Rank 4 sits between view creation at 2 and resume at 5.
		return 4;
	}

	@Override
	public final void execute() {
		host.delegate.onStart();
	}
}
