/*
 * Posts the device's ANDROID_ID, the package name and a platform string as a form to the in-house
 * server, on a new background thread. A boolean in the private device_info preferences marks
 * success. Until it is set, every call posts again, including calls made before an earlier post
 * has replied.
 */
package mivevan;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * Posts device id, package and platform to the in-house server once per install.
 */
public class DeviceInfoUploader {
	private static final String SENT_KEY = "user_info_sent";

	/**
	 * Base URL of the in-house server, from the system property kumi.server.
	 */
	static String serverBase() {
		// The property, when set, replaces the built-in default address.
		return System.getProperty("kumi.server", "http://203.0.113.10");
	}

	public static void sendUserInfoOnce(Context context, final String platform) {
		final SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
		if (prefs.getBoolean(SENT_KEY, false))
			return;
		// Both ids are read on the calling thread, so the worker captures only strings and no
		// Context.
		final String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		final String packageId = context.getPackageName();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpPost httppost = new HttpPost(serverBase() + "/db/saveUserInfo.php");
					List nameValuePairs = new ArrayList(3);
					nameValuePairs.add(new BasicNameValuePair(AdUtils.packageIdParam, packageId));
					nameValuePairs.add(new BasicNameValuePair(AdUtils.deviceIdParam, deviceId));
					nameValuePairs.add(new BasicNameValuePair(AdUtils.platformIdParam, platform));
					// UrlEncodedFormEntity encodes the three pairs as the form body, named by the
					// AdUtils parameter constants.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = new DefaultHttpClient().execute(httppost);
					// Only a successful post sets the flag; otherwise a later start tries again.
					if (response.getStatusLine().getStatusCode() / 100 == 2)
						prefs.edit().putBoolean(SENT_KEY, true).commit();
				} catch (Exception e) {
					// Network and server errors are only logged, and the flag stays unset.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
