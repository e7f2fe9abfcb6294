/*
 * Handles the intent passed on by the wakeful GCM broadcast receiver and sorts it by message type.
 * It posts a notification for send errors, deleted-message reports and ordinary messages. For
 * ordinary messages the "alert" extra supplies the text and the optional "link" extra supplies the
 * tap target. The receiver's wake lock is released afterwards.
 */
package it.objectmethod;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.objectmethod.fireman.MainActivity;
import it.objectmethod.fireman.R;
import it.objectmethod.game.GameConfig;

public class GcmIntentService extends IntentService {

    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
		// The wake lock is released at the end whatever the message type, even when the extras are
		// empty and nothing is shown.
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The intent passed here must be the intent received in the
		// BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if ("send_error".equals(messageType))
				showNotification("Send error: " + extras.toString(), null);
			else if ("deleted_messages".equals(messageType))
				showNotification("Deleted messages on server: " + extras.toString(), null);
			// If it's a regular GCM message, do some work.
			else if ("gcm".equals(messageType)) {
				// Post notification of received message.
				Log.i("GCM GcmIntentService", "Completed work @ " + SystemClock.elapsedRealtime());
				// Error notifications pass a null link, so tapping them opens MainActivity
				// instead.
				showNotification(extras.getString("alert"), extras.getString("link"));
				Log.i("GCM GcmIntentService", "Received: " + extras.toString());
			}
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

	private void showNotification(String alert, String link) {
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Raise a notification
		PendingIntent pendingIntent;
		// With a link, tapping the notification opens it through an ACTION_VIEW activity such as a
		// browser; without one, MainActivity is launched.
		if (link != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(link));
			pendingIntent = PendingIntent.getActivity(this, 0, browserIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
		} else
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_stat_gcm)
        .setContentTitle(GameConfig.gameName)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
        .setContentText(alert);

		mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(pendingIntent);
        // The fixed id 1 makes each new notification replace the previous one rather than stack;
        // auto-cancel removes it once tapped.
        notificationManager.notify(1, mBuilder.build());
	}
}
