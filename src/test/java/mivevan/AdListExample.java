package mivevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrelin.in.bubblechallenge.Support;
import com.evrelin.in.kumiadvsdk.ActivityMain;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example of AdvManager.show: puts the ad list into a LinearLayout on ActivityMain's screen and
 * prints its rows (stars: * whole, + half, . empty). Run: mvn -q test -Dtest=AdListExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdListExample {
	@Test
	public void run() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		LinearLayout container = new LinearLayout(main);
		container.setOrientation(LinearLayout.VERTICAL);
		main.setContentView(container);
		// Asked before the list has arrived: the manager adds it once the server's answer is in.
		AdvManager.getInstance(main).show(container, "UA-EXAMPLE");
		Support.await(() -> container.getChildCount() > 0);
		// The extra 100 ms lets the list lay out its rows. getChildCount counts only the rows laid
		// out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ListView list = (ListView) container.getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			// row reads pixels of the star strip, which needs the native graphics mode to draw
			// real bitmaps.
			System.out.println("row " + i + ": " + AdvManagerTest.row(list.getChildAt(i)));
		}
	}
}
