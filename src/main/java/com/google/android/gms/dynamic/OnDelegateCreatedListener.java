package com.google.android.gms.dynamic;

/**
 * Told by a {@link DynamicFragmentHost} subclass when the delegate it was asked for exists.
 */
public interface OnDelegateCreatedListener {
	void onDelegateCreated(LifecycleDelegate delegate);
}
