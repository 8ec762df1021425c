package com.evrelin.in.bubblechallenge;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubblePopMenuOneTest {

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
}
