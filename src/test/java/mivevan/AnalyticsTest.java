/*
 * Drives a short user path through three screens and checks what the analytics libraries record.
 * The path opens the main menu and presses Play, picks Classic on the game-type screen, pauses and
 * stops that screen, then declines a retry on the score card. The GoogleAnalytics instance exposes
 * a hits list of maps and FlurryAgent a static log of strings. Both are cleared first so that
 * entries from earlier tests do not shift the indexes checked.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrelin.in.bubblechallenge.ActivityBubblePopMenuTwo;
import com.evrelin.in.bubblechallenge.ActivityUserScoreCard;
import com.evrelin.in.bubblechallenge.BubblePopMenuOne;
import com.evrelin.in.bubblechallenge.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void menuAndGameTypeEventsReachTheTrackerAndFlurrySessionsFollowScreens() {
		List<Map<String, String>> hits = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).hits;
		hits.clear();
		FlurryAgent.log.clear();
		BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
		menu.findViewById(R.id.btnPlay).performClick();
		// Play starts the next screen for a result. Its intent is taken from the shadow and handed
		// to the game-type screen so that screen starts as it would from the menu.
		Intent next = shadowOf(menu).getNextStartedActivityForResult().intent;
		ActivityController<ActivityBubblePopMenuTwo> types = Robolectric.buildActivity(ActivityBubblePopMenuTwo.class, next).setup();
		types.get().findViewById(R.id.btnGameTypeClassic).performClick();
		// The screen is paused and stopped so the "end ActivityBubblePopMenuTwo" entry expected
		// below can be logged.
		types.pause().stop();
		ActivityUserScoreCard card = Robolectric.buildActivity(ActivityUserScoreCard.class).setup().get();
		card.findViewById(R.id.btnRetryNo).performClick();

		assertEquals("Game_opened", hits.get(0).get("label"));
		assertEquals("game", hits.get(0).get("category"));
		assertEquals("game_type_classic", hits.get(1).get("label"));
		assertEquals("game_type", hits.get(1).get("category"));
		// containsAll checks only membership, not order or count, so extra log lines such as other
		// screens' starts do not fail the test.
		assertTrue(FlurryAgent.log.containsAll(Arrays.asList("start BubblePopMenuOne", "start ActivityBubblePopMenuTwo",
				"event Classic_Game", "end ActivityBubblePopMenuTwo", "event Retry_No")));
	}
}
