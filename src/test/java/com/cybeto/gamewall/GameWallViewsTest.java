/*
 * Robolectric checks of the game-wall views, fed with stub offers from GameWallExample. They cover
 * the offers grid's order, limit and load-more link, then a connected cell's title, icon and
 * spinner. The last check is the reward popup when no amount is given. The views are built in each
 * test on a started Activity, and the icon test waits for a real download from the test server.
 */
package com.cybeto.gamewall;

import static com.cybeto.gamewall.GameWallExample.offer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybeto.sdk.publisher.appoffer.AppOffer;
import com.evrelin.in.bubblechallenge.Support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameWallViewsTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void offersViewShowsPendingFirstAndAtMostTheLimitUntilMoreGames() {
		OffersView view = (OffersView) View.inflate(activity, R.layout.gamewall_offers, null);
		GridView grid = (GridView) view.findViewById(R.id.gamewallGamesListView);
		TextView more = (TextView) view.findViewById(R.id.gamewallGamesListLoadMoreText);
		view.init(null);
		List<AppOffer> offers = new ArrayList<>();
		// Five offers fill the limit exactly, so no load-more link is expected.
		for (int i = 0; i < 5; i++) {
			offers.add(offer("game" + i, "icon_blue.png", AppOffer.State.NOT_CONNECTED));
		}
		view.updateView(offers);
		assertEquals(View.GONE, more.getVisibility());
		// The second update runs on a re-initialized view with six offers, one more than the five
		// shown.
		view.init(null);
		offers.add(offer("pending", "icon_blue.png", AppOffer.State.NOT_CONNECTED_PENDING_INSTALL));
		view.updateView(offers);
		assertEquals(5, grid.getAdapter().getCount());
		// The pending-install offer, though added last, is expected in the first cell.
		assertEquals("pending", ((AppOffer) grid.getAdapter().getItem(0)).getLocalizedName());
		assertEquals(View.VISIBLE, more.getVisibility());
		// A click on the link is expected to show all six and hide the link.
		more.performClick();
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void connectedCellShowsTitleAndLoadedIcon() throws Exception {
		ConnectedView view = new ConnectedView(activity);
		activity.setContentView(view);
		view.init(null);
		view.updateView(Arrays.asList(offer("Word Farm", "icon_orange.png", AppOffer.State.CONNECTED)));
		// Runs main-looper work so the cell exists before it is read; Support.await then waits for
		// the icon to arrive.
		shadowOf(Looper.getMainLooper()).idle();
		View cell = view.getChildAt(0);
		Support.await(() -> ((ImageView) cell.findViewById(R.id.gamewallGamesGridItemIcon)).getDrawable() != null);
		assertEquals("Word Farm", Support.text(cell, R.id.gamewallGamesGridItemTitle));
		// Once the icon is in, the cell's spinner is expected to be gone.
		assertEquals(View.GONE, cell.findViewById(R.id.gamewallGamesGridItemSpinner).getVisibility());
	}

	@Test
	public void rewardPopupWithoutAmountShowsOnlyTheAppIcon() {
		RewardPopupView popup = (RewardPopupView) View.inflate(activity, R.layout.gamewall_reward_popup, null);
		// A null amount is the case under test: the bubble and the app icon show, and the amount
		// wrapper is hidden.
		popup.setRewardAmount(null);
		// A 4x4 bitmap is enough to give the icon a non-null drawable.
		popup.showRewardView(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		assertEquals(View.VISIBLE, popup.findViewById(R.id.popupBubbleLayout).getVisibility());
		assertNotNull(((ImageView) popup.findViewById(R.id.popupAppIcon)).getDrawable());
		assertEquals(View.GONE, popup.findViewById(R.id.popupAmountWrapper).getVisibility());
	}
}
