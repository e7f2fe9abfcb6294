package it.objectmethod;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hand the GCM intent to GcmIntentService, keeping the device awake meanwhile.
        startWakefulService(context, intent.setClass(context, GcmIntentService.class));
    }
}
