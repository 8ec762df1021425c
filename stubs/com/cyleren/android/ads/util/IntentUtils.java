// Stand-in for the Cyleren ad SDK's IntentUtils (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether the device has an app for each MRAID feature.
 */
public class IntentUtils {

	public static boolean isSmsAvailable(Context context) {
		return canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")));
	}

	public static boolean isTelAvailable(Context context) {
		return canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("tel:")));
	}

	public static boolean isBrowserAvailable(Context context) {
		return canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
	}

	public static boolean isCalendarAvailable(Context context) {
		return canHandle(context, new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event"));
	}

	public static boolean isStorePictureSupported(Context context) {
		return context.checkCallingOrSelfPermission(Constants.Permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	private static boolean canHandle(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
