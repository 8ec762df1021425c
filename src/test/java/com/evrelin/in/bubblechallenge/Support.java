package com.evrelin.in.bubblechallenge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mivevan.HighScoreStore;
import mivevan.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** Steps the tests share (not a test). */
public final class Support {
	/** Drops the singletons (static field "instance") that earlier tests made with their own activities. */
	public static void reset(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			// getDeclaredField throws if a class has no field named "instance", and set with a
			// null target only works on a static field.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Drops the app's process-wide singletons, so a test starts like a new process. */
	public static void freshProcess() throws Exception {
		// Each of these must keep its singleton in a static field named instance, or reset throws.
		reset(SoundManager.class, HighScoreStore.class, GameData.class);
	}

	/** Runs the main looper while threads work (timers, fetches), until done; fails after 8 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		assertTrue(await(done, 8000));
	}

	/** Lets real time pass while the main looper runs, until done or ms have passed; says whether done. */
	public static boolean await(BooleanSupplier done, long ms) throws InterruptedException {
		// done is checked before the deadline, so a condition that is already true returns true
		// even when ms is 0.
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// The sleep gives background threads real time. idleFor then moves the paused main
			// looper's clock on by the same 10 ms and runs what is due, so posted callbacks and
			// timers fire.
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
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text of the TextView with the id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The requests the stand-in server at base has received, one a line. */
	public static List<String> posted(String base) {
		try (InputStream in = new URL(base + "/posted").openStream()) {
			// split drops trailing empty entries, so a final newline adds no blank line.
			return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"));
		} catch (IOException e) {
			// It is wrapped as unchecked so that lambdas such as await's BooleanSupplier can call
			// it without a throws clause.
			throw new UncheckedIOException(e);
		}
	}

	/** How many of them start with prefix. */
	public static long count(String base, String prefix) {
		return posted(base).stream().filter(line -> line.startsWith(prefix)).count();
	}

	/** The latest screen any activity of the app asked for, or null. */
	static Intent next() {
		// getNextStartedActivity removes the intent it returns, so each start is seen only once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Skips the app's other starts to one of the class, waiting up to ms for it. */
	static Intent next(Class<?> cls, long ms) throws InterruptedException {
		Intent[] found = new Intent[1];
		await(() -> {
			// Each poll takes queued starts until one matches. Starts that don't match are dropped
			// for good, and found[0] keeps a match across polls.
			for (Intent i; found[0] == null && (i = next()) != null;) {
				// An intent without a component never matches.
				found[0] = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
			}
			return found[0] != null;
		}, ms);
		// await's result is not checked here, so a timeout gives null instead of a failure.
		return found[0];
	}

	static ShadowSoundPool sounds() throws Exception {
		Field f = SoundManager.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(SoundManager.getInstance(RuntimeEnvironment.getApplication())));
	}
}
