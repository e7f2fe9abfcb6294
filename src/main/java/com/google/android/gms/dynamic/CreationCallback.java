package com.google.android.gms.dynamic;

final class CreationCallback implements OnDelegateCreatedListener {
	final DynamicFragmentHost host;

	CreationCallback(DynamicFragmentHost host) {
		this.host = host;
	}

	// Sets the delegate and runs the queued actions in order
	@Override
	public final void onDelegateCreated(LifecycleDelegate delegate) {
		host.delegate = delegate;
		for (DynamicFragmentHost.PendingAction action : host.pendingActions)
			action.execute();
		// Cleared only after the loop, so every queued action runs exactly once and none is
		// replayed by a later creation.
		host.pendingActions.clear();
		host.savedState = null;
	}
}
