/*
 * Replacement for support-v4's WakefulBroadcastReceiver: keeps a partial wake lock from the start
 * of a service until the service says its intent is done.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
	private static final String WAKE_LOCK_ID = "android.support.content.wakelockid";
	private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<Integer, PowerManager.WakeLock>();
	private static int nextId = 1;

	// Takes a wake lock and starts the service that the intent names
	public static ComponentName startWakefulService(Context context, Intent intent) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:service");
		synchronized (wakeLocks) {
			int id = nextId++;
			intent.putExtra(WAKE_LOCK_ID, id);
			wakeLock.acquire();
			wakeLocks.put(id, wakeLock);
		}
		return context.startService(intent);
	}

	// Releases the wake lock taken for the intent
	public static boolean completeWakefulIntent(Intent intent) {
		PowerManager.WakeLock wakeLock;
		synchronized (wakeLocks) {
			wakeLock = wakeLocks.remove(intent.getIntExtra(WAKE_LOCK_ID, 0));
		}
		if (wakeLock == null)
			return false;
		wakeLock.release();
		return true;
	}
}
