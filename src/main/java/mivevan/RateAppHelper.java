package mivevan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evrelin.in.bubblechallenge.R;

public class RateAppHelper implements StorageKeys {

	/**
	 * Opens this app's page in the store and records that the user went to review it.
	 */
	public static void rateApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(AdUrls.storeLink + activity.getPackageName())));
		// Written only after startActivity returns; if no activity handles the link, startActivity
		// throws and the review flag stays unset.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean(REVIEW_DONE_KEY, true).commit();
	}

	private static final String DEVELOPER_MAIL = "feedback@example.com";

	/**
	 * Opens a mail to the developer with the app name in the subject.
	 */
	public static void sendFeedback(Activity activity) {
		// SENDTO with a mailto URI offers only apps that handle mail, not every sharing target.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + DEVELOPER_MAIL));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback");
		activity.startActivity(Intent.createChooser(intent, "Send feedback"));
	}
}
