/*
 * Holds the arguments of an onCreateView call as a pending action, so that execute can later ask
 * the host's delegate for its view and place that view inside the given frame layout.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class OnCreateViewAction implements DynamicFragmentHost.PendingAction {
	final DynamicFragmentHost host;
	private final FrameLayout layout;
	private final LayoutInflater inflater;
	private final ViewGroup container;
	private final Bundle savedState;

	OnCreateViewAction(DynamicFragmentHost host, FrameLayout layout, LayoutInflater inflater,
			ViewGroup container, Bundle savedState) {
		this.host = host;
		this.layout = layout;
		this.inflater = inflater;
		this.container = container;
		this.savedState = savedState;
	}

	@Override
	public final int getPriority() {
		return 2;
	}

	// Puts the delegate's view in place of the unavailable message
	@Override
	public final void execute() {
		// Clearing first leaves the delegate's view as the frame's only child.
		layout.removeAllViews();
		layout.addView(host.delegate.onCreateView(inflater, container, savedState));
	}
}
