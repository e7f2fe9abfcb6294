/*
 * Registers the device for cloud messaging off the UI thread. It then posts the token and the game
 * name to a server. Once the post succeeds, it saves the token with the current app version in the
 * activity's preferences, where MainActivity.getRegistrationId reads it on later launches. It
 * writes into the activity's shared gcm and registrationId fields and returns a status message.
 */
package it.objectmethod.fireman;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.objectmethod.game.GameConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class DeviceRegisterTask extends AsyncTask<Void, Void, String> {
	final MainActivity activity;

	DeviceRegisterTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(Void... params) {
		return registerDevice();
	}

	private String registerDevice() {
		String msg;
		try {
			// Creates the messaging client only when onCreate did not already set it.
			if (activity.gcm == null) {
				activity.gcm = GoogleCloudMessaging.getInstance(activity.appContext);
			}
			// register blocks on the network, which is why this runs in doInBackground; an
			// IOException here skips both the upload and the save.
			activity.registrationId = activity.gcm.register(activity.appId);
			msg = "Device registered, registration ID=" + activity.registrationId;

			// The request URL
			String url = "http://www.gamestudio.example/apns/regpost.php";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			try {
				// Two form fields, token and name, are sent url-encoded as the POST body.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// Token Id
				nameValuePairs.add(new BasicNameValuePair("token", activity.registrationId));

				// Game identifier
				nameValuePairs.add(new BasicNameValuePair("name", GameConfig.gameName));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				httpClient.execute(httpPost);
			} catch (Exception e) {
				// Any upload failure returns before the save, so the token stays only in memory
				// and the next launch finds no stored ID and registers again.
				msg = "Error :" + e.getMessage();
				Log.e(MainActivity.logTag, msg);
				return msg;
			}

			// Saving the versionCode with the token lets getRegistrationId treat the token as
			// stale after an app update.
			SharedPreferences prefs = activity.getAppPreferences();
			int appVersion = MainActivity.getAppVersion(activity.appContext);

			Log.i(MainActivity.logTag, "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("registration_id", activity.registrationId);
			editor.putInt("appVersion", appVersion);
			editor.commit();

		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;

	}

	@Override
	protected final void onPostExecute(String msg) {
	}

}
