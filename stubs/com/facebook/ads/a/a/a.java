// Stand-in for the Facebook Audience Network SDK's obfuscated ad-action base com.facebook.ads.a.a.a (outside code, not served): written from its callers in this tree.
package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.a.b;

import java.util.Map;

/**
 * An action an ad uri asks for; a(Map) performs it.
 */
public abstract class a {

	/** The kind of this action. */
	public abstract b.a a();

	/** Performs the action with the given data. */
	public abstract void a(Map data);

	/** Common first step of an action: records which action runs for which uri. */
	protected void a(Context context, Uri uri) {
		Log.d(getClass().getSimpleName(), "Running " + a() + " action for " + uri);
	}
}
