/*
 * Tests the main menu. One test clicks each button and checks the intent it starts: activities for
 * results and screens, a share chooser, and market and store links. The other test checks that the
 * mute button turns sound off and back on, updates its icon, and writes the setting to shared
 * preferences so it is still in effect after a restart. Each test begins with
 * Support.freshProcess().
 */
package com.evrelin.in.bubblechallenge;

import static com.evrelin.in.bubblechallenge.Support.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import java.io.File;
import java.nio.file.Files;

import mivevan.AdConfig;
import mivevan.ShareHelper;
import mivevan.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubblePopMenuOneTest {

	@Before
	public void fresh() throws Exception {
		Support.freshProcess();
	}

	@Test
	public void menuButtonsOpenTheirScreensAndPages() {
		BubblePopMenuOne menu = Support.start(BubblePopMenuOne.class);
		click(menu, R.id.btnPlay);
		// Play starts its activity for a result with request code 0.
		assertEquals(0, shadowOf(menu).getNextStartedActivityForResult().requestCode);
		assertEquals(ActivityScoreList.class.getName(), click(menu, R.id.btnHighScore).getComponent().getClassName());
		assertEquals(ActivityInstructions.class.getName(), click(menu, R.id.btnInstructions).getComponent().getClassName());
		Intent share = click(menu, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
		// Share opens a chooser; the text of the intent inside it ends with a colon and the app's
		// store URL.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(":" + ShareHelper.getAppUrl(menu)));
		assertEquals("market://details?id=com.evrelin.in.bubblechallenge", click(menu, R.id.btn_rate_us).getDataString());
		assertEquals(AdConfig.storeUrl, click(menu, R.id.ctvTryMoreApps).getDataString());
	}

	@Test
	public void muteSwitchesSoundOffAndOnAndSurvivesARestart() throws Exception {
		BubblePopMenuOne menu = Support.start(BubblePopMenuOne.class);
		click(menu, R.id.menu_one_imgBtnMute);
		assertFalse(SoundManager.getInstance(menu).isSoundEnabled());
		assertEquals(R.drawable.unmute, icon(menu));
		File prefs = new File(menu.getDataDir(), "shared_prefs/sound_settings.xml");
		// The setting is checked in the preferences file itself, under the sound_enabled key, not
		// only in memory.
		assertTrue(new String(Files.readAllBytes(prefs.toPath())).contains("\"sound_enabled\" value=\"false\""));

		// After the restart the icon must still show muted, so the setting is read back from the
		// stored preferences.
		Support.freshProcess();
		menu = Support.start(BubblePopMenuOne.class);
		assertEquals(R.drawable.unmute, icon(menu));
		click(menu, R.id.menu_one_imgBtnMute);
		assertTrue(SoundManager.getInstance(menu).isSoundEnabled());
		assertEquals(R.drawable.mute, icon(menu));
	}

	private static int icon(BubblePopMenuOne menu) {
		// The icon is found from the drawable resource the button's image was created from.
		return shadowOf(((ImageButton) menu.findViewById(R.id.menu_one_imgBtnMute)).getDrawable()).getCreatedFromResId();
	}
}
