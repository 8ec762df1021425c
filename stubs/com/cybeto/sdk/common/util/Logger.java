// Stand-in for the Cybeto SDK's Logger (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common.util;

import android.util.Log;

import java.text.MessageFormat;

/**
 * Static logging over android.util.Log; debug patterns take {0}-style placeholders (MessageFormat).
 */
public final class Logger {

	private static final String TAG = "Cybeto";

	private Logger() {
	}

	public static boolean isDebugLevel() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void debug(String tag, String pattern, Object... args) {
		if (isDebugLevel()) {
			Log.d(tag, args.length == 0 ? pattern : MessageFormat.format(pattern, args));
		}
	}

	public static void debug(String tag, Throwable t, String msg) {
		if (isDebugLevel()) {
			Log.d(tag, msg, t);
		}
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void warn(String tag, Throwable t, String msg) {
		Log.w(tag, msg, t);
	}

	public static void error(String tag, Throwable t, String msg) {
		Log.e(tag, msg, t);
	}
}
