/*
 * Drives DynamicFragmentHost under Robolectric with a delegate that logs each call as a string, so
 * the order of forwarded calls can be compared as a list. The host's createDelegate only keeps the
 * listener, and each test decides when to call it, which lets lifecycle calls be made both before
 * and after the delegate exists. The tests cover replay of queued calls, which queued calls a
 * teardown drops, and the fallback view that offers Google Play services.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller of DynamicFragmentHost: it creates its delegate when the test says so. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentHostTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final LayoutInflater inflater = LayoutInflater.from(app);
	private final List<String> calls = new ArrayList<String>();
	private View delegateView;
	private OnDelegateCreatedListener callback;

	private final DynamicFragmentHost host = new DynamicFragmentHost() {
		@Override
		protected void createDelegate(OnDelegateCreatedListener listener) {
			callback = listener;
		}
	};

	private final LifecycleDelegate delegate = new LifecycleDelegate() {
		public void onInflate(Activity activity, Bundle attrs, Bundle savedState) {
			calls.add("inflate");
		}

		public void onCreate(Bundle savedState) {
			// Reads "level" from the Bundle so the log shows which saved state reached the
			// delegate; a null Bundle would throw here, so each test that reaches the delegate
			// passes one.
			calls.add("create " + savedState.getString("level"));
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
			calls.add("createView " + savedState.getString("level"));
			// Kept so the test can check that the host puts this very view into its own layout.
			delegateView = new View(app);
			return delegateView;
		}

		public void onStart() {
			calls.add("start");
		}

		public void onResume() {
			calls.add("resume");
		}

		public void onSaveInstanceState(Bundle outState) {
			calls.add("save");
		}

		public void onPause() {
			calls.add("pause");
		}

		public void onStop() {
			calls.add("stop");
		}

		public void onDestroyView() {
			calls.add("destroyView");
		}

		public void onDestroy() {
			calls.add("destroy");
		}

		public void onLowMemory() {
			calls.add("lowMemory");
		}
	};

	private static Bundle state(String level) {
		Bundle state = new Bundle();
		state.putString("level", level);
		return state;
	}

	@Test
	public void callsBeforeTheDelegateExistsAreQueuedThenGoStraightThrough() {
		host.onCreate(state("1"));
		// Even before a delegate exists the host returns a FrameLayout; the delegate's view is
		// added to it later.
		FrameLayout layout = (FrameLayout) host.onCreateView(inflater, null, state("2"));
		host.onStart();
		host.onResume();
		Bundle saved = new Bundle();
		host.onSaveInstanceState(saved);
		// With no delegate, the outgoing Bundle receives the state the host was last handed, here
		// state("2") from onCreateView.
		assertEquals("2", saved.getString("level"));
		// Nothing has reached the delegate yet; every call above was only queued.
		assertEquals(List.of(), calls);

		// Creating the delegate replays the queue in call order; save does not appear, as it was
		// answered from the stored state rather than queued.
		callback.onDelegateCreated(delegate);
		assertSame(delegate, host.getDelegate());
		assertEquals(List.of("create 1", "createView 2", "start", "resume"), calls);
		// The replayed onCreateView's view becomes the only child of the FrameLayout returned
		// earlier.
		assertEquals(1, layout.getChildCount());
		assertSame(delegateView, layout.getChildAt(0));

		// Once the delegate is set, every call goes straight through in the order made, save and
		// lowMemory included.
		calls.clear();
		host.onResume();
		host.onPause();
		host.onSaveInstanceState(new Bundle());
		host.onLowMemory();
		host.onStop();
		host.onDestroyView();
		host.onDestroy();
		assertEquals(List.of("resume", "pause", "save", "lowMemory", "stop", "destroyView", "destroy"), calls);
	}

	/**
	 * Queues inflate, create, createView, start and resume, makes one teardown call, then creates
	 * the delegate and returns what was replayed. Setting host.delegate back to null lets the next
	 * call of this helper start without a delegate, and the copy keeps the result safe from the
	 * next calls.clear().
	 */
	private List<String> queuedAfter(Consumer<DynamicFragmentHost> teardown) {
		calls.clear();
		host.onInflate(null, null, null);
		host.onCreate(state("1"));
		host.onCreateView(inflater, null, state("2"));
		host.onStart();
		host.onResume();
		teardown.accept(host);
		callback.onDelegateCreated(delegate);
		host.delegate = null;
		return new ArrayList<String>(calls);
	}

	@Test
	public void teardownsWithoutADelegateDropTheQueuedCallsOfTheirLevelAndAbove() {
		// onPause drops the queued resume, onStop also start, onDestroyView also createView,
		// onDestroy also create; inflate survives in all four, and in none of them is the teardown
		// call itself replayed.
		assertEquals(List.of("inflate", "create 1", "createView 2", "start"), queuedAfter(DynamicFragmentHost::onPause));
		assertEquals(List.of("inflate", "create 1", "createView 2"), queuedAfter(DynamicFragmentHost::onStop));
		assertEquals(List.of("inflate", "create 1"), queuedAfter(DynamicFragmentHost::onDestroyView));
		assertEquals(List.of("inflate"), queuedAfter(DynamicFragmentHost::onDestroy));
	}

	@Test
	public void withoutADelegateTheViewTellsThatPlayServicesAreMissingAndResolvesIt() {
		// With no delegate, the FrameLayout's first child is a ViewGroup holding a message
		// TextView and a Button.
		ViewGroup message = (ViewGroup) ((FrameLayout) host.onCreateView(inflater, null, null)).getChildAt(0);
		assertEquals("This app won't run without Google Play services, which are missing from your phone.",
				((TextView) message.getChildAt(0)).getText().toString());
		Button resolve = (Button) message.getChildAt(1);
		assertEquals("Get Google Play services", resolve.getText().toString());
		// The click starts a VIEW intent on the Play Store page of Google Play services, as
		// RetryOnClickListener builds it.
		resolve.performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.google.android.gms"), started.getData());
	}
}
