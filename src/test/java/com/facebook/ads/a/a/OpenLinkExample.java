package com.facebook.ads.a.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The Facebook open-link action run on an ad uri whose link parameter names a store page; prints the
 * intent it sent. Not part of the default test run: mvn -q test -Dtest=OpenLinkExample
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkExample {

	@Test
	public void run() {
		// Sends Log output from the code under test to the console, next to the printed lines.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Uri uri = Uri.parse("fbad://open?link=" + Uri.encode("market://details?id=com.example.game"));
		d action = new d(app, uri);
		System.out.println("action " + action.a() + " on " + uri);
		action.a(new HashMap());
		// This removes the intent from the recorded starts. It is null if nothing was started.
		Intent sent = shadowOf(app).getNextStartedActivity();
		System.out.println("sent " + sent + " data=" + sent.getData());
	}
}
