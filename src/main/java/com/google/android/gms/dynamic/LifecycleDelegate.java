/*
 * Each method carries the fragment callback of the same name; DynamicFragmentHost queues them
 * until CreationCallback stores the delegate and replays the queue in order, and forwards later
 * calls directly.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment lifecycle calls that {@link DynamicFragmentHost} forwards.
 */
public interface LifecycleDelegate {
	void onInflate(Activity activity, Bundle attrs, Bundle savedState);

	void onCreate(Bundle savedState);

	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState);

	void onStart();

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onPause();

	void onStop();

	void onDestroyView();

	void onDestroy();

	void onLowMemory();
}
