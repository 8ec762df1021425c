package com.evrelin.in.bubblechallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mivevan.HighScoreStore;
import mivevan.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** Steps shared by this package's tests (not a test). */
final class Support {
	/** Drops the app's process-wide singletons, so a test starts like a new process. */
	static void freshProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { SoundManager.class, HighScoreStore.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		GameData.getInstance().setInstanceNull();
	}

	/** Lets real time pass while the main looper runs (the game's timers are threads). */
	static boolean await(BooleanSupplier done, long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		return true;
	}

	static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** Clicks the view and returns the screen the app asked for, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return next();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The latest screen any activity of the app asked for, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Skips the app's other starts to one of the class, waiting up to ms for it. */
	static Intent next(Class<?> cls, long ms) throws InterruptedException {
		Intent[] found = new Intent[1];
		await(() -> {
			for (Intent i; found[0] == null && (i = next()) != null;) {
				found[0] = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
			}
			return found[0] != null;
		}, ms);
		return found[0];
	}

	static ShadowSoundPool sounds() throws Exception {
		Field f = SoundManager.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(SoundManager.getInstance(RuntimeEnvironment.getApplication())));
	}
}
