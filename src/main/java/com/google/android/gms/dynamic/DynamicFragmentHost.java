/*
 * Stands in for a fragment's lifecycle until the real LifecycleDelegate exists. Creation-type
 * calls go through queueAction, which runs them at once when a delegate is present. Otherwise it
 * appends them to pendingActions, merges their bundle into savedState and asks the subclass's
 * createDelegate for a delegate, always passing the single shared creationCallback. Teardown calls
 * go straight to the delegate or, without one, cut the queue back by priority.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

/**
 * Forwards fragment lifecycle calls to a {@link LifecycleDelegate} that is created lazily;
 * calls made before the delegate exists are queued.
 * <p>
 * Subclasses create the particular type of {@link LifecycleDelegate}.
 */
public abstract class DynamicFragmentHost {
	/**
	 * Null until a delegate has been supplied; every forwarding method checks it before use.
	 */
	LifecycleDelegate delegate;
	/**
	 * Merged bundles from calls queued while no delegate existed; onSaveInstanceState copies them
	 * out in that case.
	 */
	Bundle savedState;
	/**
	 * Created lazily on the first call queued while delegate is null; actions keep their call
	 * order.
	 */
	LinkedList<PendingAction> pendingActions;
	private final OnDelegateCreatedListener creationCallback = new CreationCallback(
			this);

	// Drops queued actions from the end whose priority is at or above the given one.
	private void trimPendingActions(int targetStatePriority) {
		while (pendingActions.isEmpty() == false
				&& pendingActions.getLast().getPriority() >= targetStatePriority)
			pendingActions.removeLast();
	}

	interface PendingAction {
		int getPriority();
		void execute();
	}

	private void queueAction(Bundle targetState,
			DynamicFragmentHost.PendingAction pendingAction) {
		if (delegate != null)
			pendingAction.execute();
		else {
			if (pendingActions == null)
				pendingActions = new LinkedList<PendingAction>();
			pendingActions.add(pendingAction);
			// The first bundle is cloned so later merges do not alter the caller's bundle; later
			// bundles are merged with putAll, so a repeated key takes the newest value.
			if (targetState != null)
				if (savedState == null)
					savedState = (Bundle) targetState.clone();
				else
					savedState.putAll(targetState);
			// Runs on every call queued while delegate is null, not only the first.
			createDelegate(creationCallback);
		}
	}

	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedState) {
		FrameLayout layout = new FrameLayout(inflater.getContext());
		OnCreateViewAction action = new OnCreateViewAction(this, layout,
				inflater, container, savedState);
		queueAction(savedState, action);
		// createDelegate may already have set delegate during queueAction; only if it is still
		// null is the Play services error shown inside the returned frame.
		if (delegate == null)
			showUnavailableMessage(layout);
		return layout;
	}

	protected abstract void createDelegate(OnDelegateCreatedListener callback);

	public final LifecycleDelegate getDelegate() {
		return delegate;
	}

	public final void onCreate(Bundle savedState) {
		queueAction(savedState, new OnCreateAction(this, savedState));
	}

	public final void onInflate(Activity activity, Bundle attrs,
			Bundle savedState) {
		queueAction(savedState, new OnInflateAction(this, activity, attrs,
				savedState));
	}

	public final void onResume() {
		queueAction(null, new OnResumeAction(this));
	}

	public final void onStart() {
		queueAction(null, new OnStartAction(this));
	}

	public final void onDestroyView() {
		if (delegate != null)
			delegate.onDestroyView();
		else
			trimPendingActions(2);
	}

	public final void onDestroy() {
		if (delegate != null)
			delegate.onDestroy();
		else
			trimPendingActions(1);
	}

	/**
	 * Low memory is not queued: with no delegate the call is simply dropped.
	 */
	public final void onLowMemory() {
		if (delegate != null)
			delegate.onLowMemory();
	}

	public final void onPause() {
		// Without a delegate, queued actions of priority 5 and above are discarded; onStop,
		// onDestroyView and onDestroy do the same with 4, 2 and 1.
		if (delegate != null)
			delegate.onPause();
		else
			trimPendingActions(5);
	}

	public final void onSaveInstanceState(Bundle targetState) {
		if (delegate != null)
			delegate.onSaveInstanceState(targetState);
		else if (savedState != null)
			targetState.putAll(savedState);
	}

	public final void onStop() {
		if (delegate != null)
			delegate.onStop();
		else
			trimPendingActions(4);
	}

	protected void showUnavailableMessage(FrameLayout parent) {
		Context context = parent.getContext();
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		String errorMessage = GooglePlayServicesUtil.getErrorMessage(context, errorCode);
		String errorResolution = GooglePlayServicesUtil.getErrorResolution(context, errorCode);
		LinearLayout layout = new LinearLayout(parent.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(layout);
		TextView errorMessageView = new TextView(parent.getContext());
		errorMessageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		errorMessageView.setText(errorMessage);
		layout.addView(errorMessageView);
		// The resolve button is added only when Play services gives a resolution text for the
		// error code.
		if (errorResolution != null) {
			Button resolveText = new Button(context);
			resolveText.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			resolveText.setText(errorResolution);
			layout.addView(resolveText);
			resolveText.setOnClickListener(new RetryOnClickListener(context,
					errorCode));
		}
	}
}
