package com.google.android.gms.dynamic;

import java.util.Iterator;

final class CreationCallback implements OnDelegateCreatedListener {
	final DynamicFragmentHost host;

	CreationCallback(DynamicFragmentHost host) {
		this.host = host;
	}

	// Sets the delegate and runs the queued actions in order
	@Override
	public final void onDelegateCreated(LifecycleDelegate delegate) {
		host.delegate = delegate;
		for (Iterator it = host.pendingActions.iterator(); it.hasNext();)
			((DynamicFragmentHost.PendingAction) it.next()).execute();
		host.pendingActions.clear();
		host.savedState = null;
	}
}
