/*
 * Starts each screen around the game with Robolectric after clearing the app's singletons, clicks
 * its buttons and checks what follows. The checks cover the result code the screen finishes with,
 * the screens it starts (read through Support.click and Support.next), the texts it shows and the
 * values HighScoreStore keeps. Result codes link the screens: Retry Yes gives 6, which the menu
 * turns into a replay, and Main Menu gives 2, which the menu passes on. The pause screen gives 5
 * and 1 for Resume and New Game, and the popup and exit screens give 7 and 8. Sound checks read
 * SoundManager's SoundPool through its shadow, and the outline check paints real pixels.
 */
package com.evrelin.in.bubblechallenge;

import static com.evrelin.in.bubblechallenge.Support.click;
import static com.evrelin.in.bubblechallenge.Support.next;
import static com.evrelin.in.bubblechallenge.Support.start;
import static com.evrelin.in.bubblechallenge.Support.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.ArrayList;
import java.util.List;

import mivevan.AdConfig;
import mivevan.HighScoreStore;
import mivevan.ShareHelper;
import mivevan.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The screens around the game, the sounds and the outlined text. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The Robolectric application, used as the context for HighScoreStore, SoundManager, resources
	 * and the views built here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void fresh() throws Exception {
		Support.freshProcess();
	}

	@Test
	public void gameTypeButtonsStartThatTypeAndResultsReplayReturnOrClose() {
		ActivityBubblePopMenuTwo menu = start(ActivityBubblePopMenuTwo.class);
		// Buttons in type order, so index 0, 1 and 2 is also the type that each one sets.
		int[] buttons = { R.id.btnGameTypeClassic, R.id.btnGameTypeTap, R.id.btnGameTypeTime };
		for (int type = 0; type < 3; type++) {
			click(menu, buttons[type]);
			// Each button opens the game for a result with request code 0, after it has set the
			// type.
			assertEquals(0, shadowOf(menu).getNextStartedActivityForResult().requestCode);
			assertEquals(type, GameData.getInstance().getGameType());
		}
		// A replay result (6) that carries type 1 starts the game again with that type, and the
		// menu stays open.
		shadowOf(menu).callOnActivityResult(0, 6, new Intent().putExtra("gameType", 1));
		assertEquals(ActivityGame.class.getName(), next().getComponent().getClassName());
		assertEquals(1, GameData.getInstance().getGameType());
		assertFalse(menu.isFinishing());
		// Result 2 closes the menu and passes 2 on to its own caller.
		shadowOf(menu).callOnActivityResult(0, 2, null);
		assertTrue(menu.isFinishing());
		assertEquals(2, shadowOf(menu).getResultCode());
		menu = start(ActivityBubblePopMenuTwo.class);
		// Result 0, the value of Activity.RESULT_CANCELED, closes it too.
		shadowOf(menu).callOnActivityResult(0, 0, null);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void scoreCardComparesWithTheBestOfTheTypeAndRetryReplaysTheType() throws Exception {
		GameData.getInstance().setGameType(1);
		// The best score for type 1 is 100; type 0 is never set.
		HighScoreStore.setHighScore(app, 100, 1);
		// Each row holds the score given, the first line shown and the best shown and kept: 90 and
		// 50 are below 100 and leave the best as it is, while 150 beats it and is stored.
		String[][] cards = { { "90", "Well Done!", "100" }, { "50", "Game Finished", "100" }, { "150", "Congratulations!", "150" } };
		ActivityUserScoreCard card = null;
		for (String[] c : cards) {
			card = Robolectric.buildActivity(ActivityUserScoreCard.class,
					new Intent(app, ActivityUserScoreCard.class).putExtra("score", Integer.parseInt(c[0]))).setup().get();
			assertEquals(c[1], text(card, R.id.ctvLine1));
			assertEquals(c[2], text(card, R.id.ctvHighestScore));
			assertEquals(c[2], "" + HighScoreStore.getHighScore(app, 1));
		}
		// Only the best for type 1 changed.
		assertEquals(0, HighScoreStore.getHighScore(app, 0));
		click(card, R.id.btnRetryYes);
		// Retry Yes answers 6, the replay code that the menu acts on in the test above.
		assertEquals(6, shadowOf(card).getResultCode());
		card = start(ActivityUserScoreCard.class);
		click(card, R.id.btnRetryNo);
		assertTrue(card.isFinishing());
		assertEquals(2, shadowOf(card).getResultCode());

		ActivityGame game = start(ActivityGame.class); // passes Yes on with its type for the replay
		shadowOf(game).callOnActivityResult(0, 6, null);
		assertTrue(game.isFinishing());
		// The game finishes and puts its type into the result as gameType, which the menu reads to
		// start the replay.
		assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("gameType", -1));
	}

	@Test
	public void bonusScreenShowsTheBonusThenOneScoreCard() throws Exception {
		Intent intent = new Intent(app, ActivityBonusPoints.class).putExtra("bonus", 990).putExtra("score", 1500);
		ActivityController<ActivityBonusPoints> bonus = Robolectric.buildActivity(ActivityBonusPoints.class, intent).setup();
		assertEquals("990", text(bonus.get(), R.id.ctvBonusPoints));
		// No score card within 1.5 s; the next card comes within the following second and carries
		// the score.
		assertNull(next(ActivityUserScoreCard.class, 1500));
		assertEquals(1500, next(ActivityUserScoreCard.class, 1000).getIntExtra("score", -1));
		// Result 2 arrives while the bonus screen is stopped, so once it is back it finishes with
		// 2, and no further card is started later.
		bonus.pause().stop();
		shadowOf(bonus.get()).callOnActivityResult(0, 2, null);
		bonus.restart().resume();
		assertTrue(bonus.get().isFinishing());
		assertEquals(2, shadowOf(bonus.get()).getResultCode());
		assertNull(next(ActivityUserScoreCard.class, 2300));
	}

	@Test
	public void pauseMenuStopsTheClockAndResumesNewGameOrMainMenu() throws Exception {
		// Type 2 counts time down, so the shown counter changes on its own.
		GameData.getInstance().setGameType(2);
		ActivityGame game = start(ActivityGame.class);
		GameView view = (GameView) game.findViewById(R.id.gvGameView);
		try {
			// Back opens the pause screen for a result, with request code 0.
			click(game, R.id.btnBack);
			assertEquals(0, shadowOf(game).getNextStartedActivityForResult().requestCode);
			String paused = text(game, R.id.ctvTapRem);
			// 1.2 s of looper time with no change to the counter shows that the clock is stopped.
			Support.await(() -> false, 1200);
			assertEquals(paused, text(game, R.id.ctvTapRem));
			// Result 5, from Resume, restarts the clock, so the shown time moves again.
			shadowOf(game).callOnActivityResult(0, 5, null);
			Support.await(() -> !paused.equals(text(game, R.id.ctvTapRem)));
			// Result 1, from New Game, finishes the game screen and passes 1 on.
			shadowOf(game).callOnActivityResult(0, 1, null);
			assertTrue(game.isFinishing());
			assertEquals(1, shadowOf(game).getResultCode());
		} finally {
			// Otherwise the game's timer would keep running after the test.
			view.cancelTimer();
		}
		// Each pause button paired with the result code it finishes with.
		int[][] choices = { { R.id.btnResume, 5 }, { R.id.btnNewGame, 1 }, { R.id.btnMainMenu, 2 } };
		for (int[] choice : choices) {
			ActivityBubblePopMenuThree pause = start(ActivityBubblePopMenuThree.class);
			click(pause, choice[0]);
			assertEquals(choice[1], shadowOf(pause).getResultCode());
			assertTrue(pause.isFinishing());
		}
	}

	@Test
	public void scoreListShowsTheThreeBestsAndInstructionsGoBack() {
		for (int type = 0; type < 3; type++) {
			// Stores bests of 10, 20 and 30 for types 0, 1 and 2.
			HighScoreStore.setHighScore(app, 10 * (type + 1), type);
		}
		ActivityScoreList list = start(ActivityScoreList.class);
		assertEquals("10", text(list, R.id.ctvClassicHighScore));
		assertEquals("20", text(list, R.id.ctvTapHighScore));
		assertEquals("30", text(list, R.id.ctvTimeHighScore));
		click(list, R.id.btnBack);
		assertTrue(list.isFinishing());
		ActivityInstructions help = start(ActivityInstructions.class);
		assertFalse(text(help, R.id.tvInstructionText).isEmpty());
		click(help, R.id.btnBack);
		assertTrue(help.isFinishing());
	}

	@Test
	public void exitScreenExitsReviewsAndMailsWithAClickEach() throws Exception {
		ActivityExit exit = start(ActivityExit.class);
		// Review opens the store page of the app's own package; each of the three buttons also
		// plays the click sound, counted at the end.
		assertEquals("market://details?id=com.evrelin.in.bubblechallenge", click(exit, R.id.ae_btn_review).getDataString());
		// The mail intent arrives wrapped in the started intent's EXTRA_INTENT.
		Intent mail = click(exit, R.id.ae_btn_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:feedback@example.com", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Bubble Challenge"));
		click(exit, R.id.ae_btn_exit);
		assertTrue(exit.isFinishing());
		assertEquals(8, shadowOf(exit).getResultCode());
		// One click sound for each of the three buttons.
		assertEquals(3, Support.sounds().getResourcePlaybacks(R.raw.click).size());
	}

	@Test
	public void popupBuysLaterRecommendsTriesMoreAndKeepsTheTrialRules() {
		ActivityPopupScr popup = start(ActivityPopupScr.class);
		// Recommend starts an intent that wraps a send intent; the shared text ends with ':'
		// followed by the app's address.
		Intent share = click(popup, R.id.btnRecmndFrnd).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(":" + ShareHelper.getAppUrl(popup)));
		assertEquals(AdConfig.storeUrl, click(popup, R.id.btnTryMore).getDataString());
		click(popup, R.id.btnBuyLater);
		assertTrue(popup.isFinishing());
		// Buy Later finishes the popup with 7.
		assertEquals(7, shadowOf(popup).getResultCode());

		// testMode is static, so the finally block below must clear it for later tests.
		AdConfig.testMode = true;
		try {
			HighScoreStore.getInstance(app).putInt("classic", 15);
			// With 15 stored under "classic" in test mode, Play starts no screen and the expire
			// flag stays false.
			assertNull(click(start(BubblePopMenuOne.class), R.id.btnPlay));
			assertFalse(HighScoreStore.getInstance(app).getBoolean("expire"));
			// Leaving a score card with No sets the expire flag.
			click(start(ActivityUserScoreCard.class), R.id.btnRetryNo);
			assertTrue(HighScoreStore.getInstance(app).getBoolean("expire"));
			popup = start(ActivityPopupScr.class);
			// Once the flag is set, the popup shows only the pro message, Try More and Pro.
			assertEquals("To play further get Pro Version.", text(popup, R.id.tvMsg));
			assertEquals(View.INVISIBLE, popup.findViewById(R.id.btnBuyLater).getVisibility());
			assertEquals(View.INVISIBLE, popup.findViewById(R.id.btnRecmndFrnd).getVisibility());
			assertTrue(popup.findViewById(R.id.btnTryMore).isShown() && popup.findViewById(R.id.btnPro).isShown());
		} finally {
			AdConfig.testMode = false;
		}
	}

	@Test
	public void soundLevelArrowsSetTheLevelsShownKeptAndPlayedAt() throws Exception {
		ActivitySoundSetting screen = start(ActivitySoundSetting.class);
		// Tap up then down, and BG down twice.
		for (int id : new int[] { R.id.ivTapSoundUp, R.id.ivTapSoundDown, R.id.ivBGSoundDown, R.id.ivBGSoundDown }) {
			click(screen, id);
		}
		assertEquals(4, lit(screen, "BG"));
		// A new screen shows the levels kept from the first screen.
		screen = start(ActivitySoundSetting.class);
		assertEquals(4, lit(screen, "BG"));
		assertEquals(5, lit(screen, "Tap"));
		ShadowSoundPool sounds = Support.sounds();
		SoundManager.getInstance(app).playClickSound();
		// A click at Tap level 5 plays at a volume of 5/6, five of the six levels.
		assertEquals(5 / 6f, sounds.getResourcePlaybacks(R.raw.click).get(0).leftVolume, 1e-6);
	}

	/** How many of the row's six level images are lit. */
	private int lit(ActivitySoundSetting screen, String row) {
		int lit = 0;
		for (int i = 1; i <= 6; i++) {
			// Looks each image up by its built name, such as ivBGSoundLevel3, and counts it as lit
			// only at full alpha.
			lit += screen.findViewById(app.getResources().getIdentifier("iv" + row + "SoundLevel" + i, "id", app.getPackageName())).getAlpha() == 1f ? 1 : 0;
		}
		return lit;
	}

	@Test
	public void soundsPlayWhileSoundIsOnAndMusicPausesWithTheScreen() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Gives every media source a 1000 ms duration so players can prepare, and records each
		// player as it is made; the first one made is the menu music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<BubblePopMenuOne> menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup();
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying());
		ShadowSoundPool sounds = Support.sounds();
		click(menu.get(), R.id.btnHighScore);
		assertTrue(sounds.wasResourcePlayed(R.raw.click));
		// Pausing the menu stops the music, and resuming it starts the music again.
		menu.pause();
		assertFalse(music.isPlaying());
		menu.resume();
		assertTrue(music.isPlaying());

		SoundManager manager = SoundManager.getInstance(app);
		// Turning sound off stops the music at once; after that, click, match and game-end sounds
		// play nothing, and a pause and resume does not restart the music.
		manager.setSoundEnabled(false);
		assertFalse(music.isPlaying());
		sounds.clearPlayed();
		manager.playClickSound();
		manager.playMatchSound();
		manager.playGameEndSound();
		menu.pause().resume();
		assertFalse(sounds.wasResourcePlayed(R.raw.click) || sounds.wasResourcePlayed(R.raw.match)
				|| sounds.wasResourcePlayed(R.raw.game_end) || music.isPlaying());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void borderTextViewOutlinesItsTextInTheGivenColourAndWidth() {
		assertTrue(outlinePixels(1) > 0);
		// A width of 4 must give more than twice the red pixels of a width of 1, so the attribute
		// has to widen the stroke.
		assertTrue(outlinePixels(4) > 2 * outlinePixels(1));
	}

	/** Draws white text with a red outline of the width (attributes) and counts the red pixels. */
	private int outlinePixels(int width) {
		// The colour and width come in as layout attributes, the way an XML layout would set them.
		BorderTextView view = new BorderTextView(app, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.borderColor, "#FF0000").addAttribute(R.attr.strokeWidth, String.valueOf(width)).build());
		view.setTextColor(Color.WHITE);
		view.setText("WM");
		view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 120, 60);
		// Native graphics mode makes draw paint real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int count = 0;
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 60; y++) {
				int p = bitmap.getPixel(x, y);
				// Strong red, little green and nearly opaque counts as outline, not the white fill
				// or the blank background.
				count += Color.red(p) > 200 && Color.green(p) < 60 && Color.alpha(p) > 200 ? 1 : 0;
			}
		}
		return count;
	}
}
