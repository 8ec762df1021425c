/*
 * Runs the app under Robolectric as a scripted session: each command line is parsed and applied to
 * the top activity or to a window above it, and the result is printed. The stack and requestCodes
 * lists stay in step and act as the back stack. launch pushes onto both, finishTop pops both and
 * sends the result to the activity below. After every command, settle runs the main looper, starts
 * in-app activities the top one asked for, reports intents that leave the app, and finishes
 * activities until nothing changes. The session ends after the last line or once the stack is
 * empty.
 */
package com.evrelin.in.bubblechallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start of the app: Robolectric hosts it and this class plays the Android system's part. It
 * launches the launcher activity, keeps the back stack, and runs the commands of the file named by
 * -Dsession, one a line, printing what happens. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
	/**
	 * The last entry is the visible activity; each entry below it was paused and stopped when a
	 * newer one was launched on top.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Each entry is the request code of the stack entry at the same index, or -1 if that activity
	 * was not started for a result.
	 */
	private final List<Integer> requestCodes = new ArrayList<>();
	/**
	 * The toast count already reported, so screen prints each new toast once.
	 */
	private int toastsSeen;

	@Test
	public void run() throws Exception {
		String file = System.getProperty("session");
		// Without -Dsession the session is the single command "screen", which prints the launcher
		// screen.
		List<String> lines = file == null ? List.of("screen") : Files.readAllLines(new File(file).toPath());
		// The device's media player plays the raw sounds; and the device's id.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1600, 0));
		android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID, "5e55104a9c0de001");
		launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), BubblePopMenuOne.class), -1);
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			try {
				command(line.split("\\s+"));
			} catch (Exception e) {
				System.out.println("  error: " + e);
			}
			// Settling after failed commands too keeps the stack matching whatever the command did
			// before it threw.
			settle();
			if (stack.isEmpty()) {
				System.out.println("  the app has closed");
				break;
			}
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void command(String[] c) throws Exception {
		switch (c[0]) {
		case "click": {
			// getIdentifier returns 0 for an unknown id name, and then no lookup is done and "no
			// view" is printed.
			int id = top().getResources().getIdentifier(c[1], "id", top().getPackageName());
			View v = null;
			for (View window : overlays()) {
				// The first overlay holding the id wins, since overlays come topmost first; the
				// activity is searched only if no overlay has it.
				v = v != null || id == 0 ? v : window.findViewById(id);
			}
			v = v != null || id == 0 ? v : top().findViewById(id);
			System.out.println(v == null ? "  no view " + c[1] : "  clicked: " + v.performClick());
			break;
		}
		case "tap": {
			float x = Float.parseFloat(c[1]), y = Float.parseFloat(c[2]);
			long t = SystemClock.uptimeMillis();
			View decor = top().getWindow().getDecorView();
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			// A down and an up 50 ms apart at the same point make one tap on the top activity's
			// window.
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			break;
		}
		case "back":
		case "key": {
			// Keys go to the topmost window, as on a device.
			int code = c[0].equals("back") ? KeyEvent.KEYCODE_BACK
					: KeyEvent.keyCodeFromString(c[1].startsWith("KEYCODE_") ? c[1] : "KEYCODE_" + c[1]);
			// When an overlay exists, both key events go to the topmost one only, and the activity
			// gets nothing.
			List<View> overlays = overlays();
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				if (overlays.isEmpty()) {
					top().dispatchKeyEvent(new KeyEvent(action, code));
				} else {
					overlays.get(0).dispatchKeyEvent(new KeyEvent(action, code));
				}
			}
			break;
		}
		case "wait":
			// Each 10 ms of real sleep advances the main looper by 10 ms and settles, so looper
			// delays and real background threads move forward together.
			for (long end = System.currentTimeMillis() + Long.parseLong(c[1]); System.currentTimeMillis() < end;) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				settle();
			}
			break;
		case "screen":
			screen();
			break;
		case "shot": {
			View decor = top().getWindow().getDecorView();
			// createBitmap rejects zero sizes, so a decor view that was never laid out still gives
			// a 1x1 image.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			decor.draw(canvas);
			// Overlays are drawn from the bottom one up, so the topmost overlay is painted last,
			// at its position on screen.
			for (int i = overlays().size() - 1; i >= 0; i--) {
				View window = overlays().get(i);
				int[] at = new int[2];
				window.getLocationOnScreen(at);
				canvas.save();
				canvas.translate(at[0], at[1]);
				window.draw(canvas);
				canvas.restore();
			}
			try (FileOutputStream out = new FileOutputStream(c[1])) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  saved " + c[1] + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
			break;
		}
		case "start": {
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), c[1]);
			for (int i = 2; i < c.length; i++) {
				String[] kv = c[i].split("=", 2);
				// Extras are typed by their text: "level=3" gives an int, "on=true" a boolean,
				// other text a string; a token without "=" throws and is printed as an error.
				if (kv[1].matches("-?\\d+")) {
					intent.putExtra(kv[0], Integer.parseInt(kv[1]));
				} else if (kv[1].equals("true") || kv[1].equals("false")) {
					intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
				} else {
					intent.putExtra(kv[0], kv[1]);
				}
			}
			launch(intent, -1);
			break;
		}
		case "query":
		case "insert":
		case "update":
		case "delete":
			provider(c);
			break;
		default:
			System.out.println("  unknown command");
		}
	}

	private void provider(String[] c) {
		Uri uri = Uri.parse(c[1]);
		ContentValues values = new ContentValues();
		String where = null;
		for (int i = 2; i < c.length; i++) {
			String[] kv = c[i].split("=", 2);
			// A "where=" token becomes the selection, which cannot contain spaces because the line
			// is split on whitespace; every other pair is a string column value.
			if (kv[0].equals("where")) {
				where = kv[1];
			} else {
				values.put(kv[0], kv[1]);
			}
		}
		android.content.ContentResolver resolver = top().getContentResolver();
		switch (c[0]) {
		case "insert":
			System.out.println("  inserted " + resolver.insert(uri, values));
			break;
		case "update":
			System.out.println("  updated " + resolver.update(uri, values, where, null));
			break;
		case "delete":
			System.out.println("  deleted " + resolver.delete(uri, where, null));
			break;
		default:
			// A query without a where token has a null selection, and the loop prints each row's
			// columns as name=value.
			try (Cursor cursor = resolver.query(uri, null, where, null, null)) {
				while (cursor != null && cursor.moveToNext()) {
					StringBuilder row = new StringBuilder("  row");
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
					}
					System.out.println(row);
				}
			}
		}
	}

	private void screen() {
		System.out.println("  activity " + top().getClass().getName());
		texts(top().getWindow().getDecorView());
		for (View window : overlays()) {
			System.out.println("  window over it: " + window.getClass().getName());
			texts(window);
		}
		// Only the latest toast is printed, so toasts shown together since the last screen command
		// appear as one line.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
	}

	/** The dialogs and popup windows shown over the screens, the topmost first. */
	private List<View> overlays() {
		List<View> overlays = new ArrayList<>();
		outer: for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
			for (ActivityController<? extends Activity> controller : stack) {
				if (root == controller.get().getWindow().getDecorView()) {
					continue outer;
				}
			}
			if (root.isShown()) {
				overlays.add(0, root);
			}
		}
		return overlays;
	}

	private void texts(View view) {
		if (!view.isShown()) {
			return;
		}
		// Views with no id or a negative id get an empty name instead of a resource lookup.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + name + " \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof android.webkit.WebView) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + name + " web page " + view.getWidth() + "x" + view.getHeight());
		} else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + name);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** Starts what the top activity asked for and closes what has finished, until nothing changes. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		// Each pass handles one change, a started activity or a finishing top, and loops again, so
		// chains such as a finish that leads to another start are followed to the end.
		for (boolean changed = true; changed && !stack.isEmpty();) {
			changed = false;
			ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
			if (next != null) {
				changed = true;
				ComponentName component = next.intent.getComponent();
				// Only explicit intents for this package are launched; implicit intents have no
				// component and are printed instead.
				if (component != null && component.getPackageName().equals(top().getPackageName())) {
					launch(next.intent, next.requestCode);
				} else {
					System.out.println("  intent leaves the app: " + next.intent + describe(next.intent));
				}
			} else if (top().isFinishing()) {
				changed = true;
				finishTop();
			}
		}
	}

	private static String describe(Intent intent) {
		// A chooser carries the real intent as an extra, so its text is shown from that inner
		// intent.
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		if (inner != null) {
			return " chooser of " + inner + " text \"" + inner.getStringExtra(Intent.EXTRA_TEXT) + "\"";
		}
		return intent.getStringExtra(Intent.EXTRA_TEXT) == null ? "" : " text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"";
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, int requestCode) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				// The covered activity is paused and stopped before the new one is set up, as when
				// a screen is covered.
				stack.get(stack.size() - 1).pause().stop();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			stack.add(controller);
			requestCodes.add(requestCode);
			controller.setup();
			System.out.println("  started " + cls.getName());
		} catch (ClassNotFoundException e) {
			System.out.println("  no activity " + intent);
		}
	}

	/**
	 * The stack and request code entries are popped together, so the two lists stay the same
	 * length.
	 */
	private void finishTop() {
		ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
		int requestCode = requestCodes.remove(requestCodes.size() - 1);
		Activity activity = finished.get();
		int resultCode = shadowOf(activity).getResultCode();
		Intent data = shadowOf(activity).getResultIntent();
		// The result is read before destroy, while the activity still holds it.
		finished.pause().stop().destroy();
		System.out.println("  finished " + activity.getClass().getName() + " result " + resultCode);
		if (stack.isEmpty()) {
			return;
		}
		ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
		// The activity below restarts and gets any result before it resumes; launches with request
		// code -1 get no onActivityResult.
		below.restart();
		if (requestCode >= 0) {
			shadowOf(below.get()).callOnActivityResult(requestCode, resultCode, data);
		}
		below.resume();
	}
}
