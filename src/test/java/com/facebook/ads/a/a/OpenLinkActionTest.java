/*
 * Builds d from the application and an ad uri whose link parameter is an encoded store address,
 * calls a with an empty map, and checks the intent the application starts next.
 */
package com.facebook.ads.a.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenLinkActionTest {

	@Test
	public void opensTheLinkParameterInANewTask() {
		Application app = RuntimeEnvironment.getApplication();
		// Uri.encode percent-encodes the link, so the data check below also shows that it comes
		// back decoded.
		d action = new d(app, Uri.parse("fbad://open?link=" + Uri.encode("market://details?id=com.example.game")));
		action.a(new HashMap());
		Intent sent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("market://details?id=com.example.game", sent.getDataString());
		// Masked because other flags may be set as well; an activity started from the application
		// context needs this flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
