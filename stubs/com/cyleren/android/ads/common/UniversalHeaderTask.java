// Stand-in for the Cyleren ad SDK's UniversalHeaderTask (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common;

import android.content.Context;

import com.cyleren.android.ads.util.Constants.PreferenceKey;
import com.cyleren.android.ads.util.Constants.ResponseHeaderKeys;

import java.util.Map;

/**
 * Keeps the value of an answer's X-CYLEREN-UNIVERSAL header in the SDK's preferences, the way
 * RequestResponseListener keeps X-CYLEREN-STORE.
 */
public class UniversalHeaderTask implements Runnable {

	private final Context context;
	private final Map headers;

	public UniversalHeaderTask(CylerenAdRequester requester, Context context, Map headers) {
		this.context = context;
		this.headers = headers;
	}

	@Override
	public void run() {
		context.getSharedPreferences(PreferenceKey.APP_PREFERENCE, Context.MODE_PRIVATE).edit()
				.putString(ResponseHeaderKeys.CYLEREN_UNIVERSAL, (String) headers.get(ResponseHeaderKeys.CYLEREN_UNIVERSAL))
				.commit();
	}
}
