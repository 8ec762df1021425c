package com.evrelin.in.bubblechallenge;

import static com.evrelin.in.bubblechallenge.Support.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import mivevan.AdConfig;
import mivevan.ShareHelper;
import mivevan.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BubblePopMenuOneTest {

	@Before
	public void fresh() throws Exception {
		Support.freshProcess();
	}

	@Test
	public void launcherShowsMainMenuButtons() {
		BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
		int[] ids = { R.id.btnPlay, R.id.btnHighScore, R.id.btnInstructions, R.id.btnShare,
				R.id.btn_rate_us, R.id.btnExit };
		for (int id : ids) {
			Button button = (Button) menu.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
		}
		assertEquals("Play", ((Button) menu.findViewById(R.id.btnPlay)).getText().toString());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndPages() {
		BubblePopMenuOne menu = Support.start(BubblePopMenuOne.class);
		click(menu, R.id.btnPlay);
		assertEquals(0, shadowOf(menu).getNextStartedActivityForResult().requestCode);
		assertEquals(ActivityScoreList.class.getName(), click(menu, R.id.btnHighScore).getComponent().getClassName());
		assertEquals(ActivityInstructions.class.getName(), click(menu, R.id.btnInstructions).getComponent().getClassName());
		Intent share = click(menu, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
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
		assertTrue(new String(Files.readAllBytes(prefs.toPath())).contains("\"sound_enabled\" value=\"false\""));

		Support.freshProcess();
		menu = Support.start(BubblePopMenuOne.class);
		assertEquals(R.drawable.unmute, icon(menu));
		click(menu, R.id.menu_one_imgBtnMute);
		assertTrue(SoundManager.getInstance(menu).isSoundEnabled());
		assertEquals(R.drawable.mute, icon(menu));
	}

	private static int icon(BubblePopMenuOne menu) {
		return shadowOf(((ImageButton) menu.findViewById(R.id.menu_one_imgBtnMute)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void exitAsksToPressAgainAndTheSecondPressRequestsTheExitInterstitial() throws Exception {
		BubblePopMenuOne menu = Support.start(BubblePopMenuOne.class);
		int before = interstitialRequests();
		click(menu, R.id.btnExit);
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		menu.onBackPressed();
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(Support.await(() -> interstitialRequests() > before, 3000));
	}

	/** How often the stand-in ad server was asked for the interstitial zone. */
	private static int interstitialRequests() {
		try {
			URL posted = new URL(System.getProperty("cyleren.server") + "/posted");
			return new String(posted.openStream().readAllBytes()).split("CYLEREN_INTERSTITIAL_ZONE_ID", -1).length - 1;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
