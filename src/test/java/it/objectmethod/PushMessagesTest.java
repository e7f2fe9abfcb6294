/*
 * Runs the push path end to end under Robolectric: a broadcast with the GCM receive action makes a
 * receiver start GcmIntentService while holding a wake lock, and the service posts a notification.
 * The tests check the notification's text, title and tap target for a message with a link, one
 * without, a send error and deleted messages.
 */
package it.objectmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import it.objectmethod.fireman.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// Sends a GCM intent as Google Play services would, then runs the service that it started
	private Notification receive(Intent message) {
		app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
		// The broadcast is only delivered once the main looper runs its queued work.
		shadowOf(app.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// The wake lock taken by startWakefulService is held while the service waits and must be
		// released once onHandleIntent has returned.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// create() only runs the service's onCreate, so the intent is handed to onHandleIntent by
		// hand.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each message here is read back under notification id 1; posting again with the same id
		// replaces the earlier one.
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void aMessageWithALinkOpensItInTheBrowser() {
		// The "alert" extra becomes the text, the title is always Fireman, and the "link" extra
		// makes a tap open a VIEW intent on that URL.
		Notification notification = receive(new Intent().putExtra("alert", "New tower!").putExtra("link",
				"http://fireman.example/news"));
		assertEquals("New tower!", shadowOf(notification).getContentText());
		assertEquals("Fireman", shadowOf(notification).getContentTitle());
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("http://fireman.example/news"), opened.getData());
	}

	@Test
	public void aMessageWithoutALinkOpensTheGame() {
		// Without a "link" extra, tapping opens MainActivity.
		Notification notification = receive(new Intent().putExtra("alert", "Play again"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void sendErrorsAndDeletedMessagesAreToldAsSuch() {
		Notification error = receive(new Intent().putExtra("message_type", "send_error").putExtra("error", "x"));
		// Error and deleted-message types show a prefix followed by the whole extras Bundle, so
		// only the start of the text is compared.
		assertTrue(shadowOf(error).getContentText().toString().startsWith("Send error: Bundle["));
		Notification deleted = receive(new Intent().putExtra("message_type", "deleted_messages").putExtra("total", "3"));
		assertTrue(shadowOf(deleted).getContentText().toString().startsWith("Deleted messages on server: Bundle["));
	}
}
