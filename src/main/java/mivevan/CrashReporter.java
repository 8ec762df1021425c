/*
 * Keeps stack traces of uncaught exceptions in a JSON file under the app's files directory and
 * posts them to the crash-report service. init runs once per process. It installs a default
 * handler that saves the trace and then passes the exception on to the handler set before it, and
 * it starts a daemon thread for ExceptionSendTask. sendBatch posts one ExceptionBatch and removes
 * those traces from the store only on a 2xx reply. ExceptionStore rereads and rewrites the whole
 * file for every change, under its own lock.
 */
package mivevan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.util.Log;

/**
 * Client of the crash-report service. Uncaught exceptions are kept in a file, so the ones of a
 * crashed run are sent by the next start; the service's base URL is the system property
 * crash.server.
 */
public class CrashReporter {
	private static CrashReporter instance;
	private final String appId;
	private final ExceptionStore store;
	private volatile boolean sendComplete;

	private CrashReporter(Context context, String appId) {
		this.appId = appId;
		store = new ExceptionStore(new File(context.getFilesDir(), "crash_exceptions.json"));
	}

	public static synchronized void init(Context context, String appId) {
		// A second call does nothing, even with another context or id, so no second handler is
		// chained and no second sender starts.
		if (instance != null)
			return;
		instance = new CrashReporter(context, appId);
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				// The trace is written before delegating, since the process may end once the
				// earlier handler runs.
				instance.store.add(Log.getStackTraceString(e));
				if (previous != null)
					previous.uncaughtException(thread, e);
			}
		});
		// FutureTask runs the ExceptionSendTask callable on this thread and keeps any exception it
		// throws instead of letting it escape the thread.
		Thread sender = new Thread(new FutureTask(new ExceptionSendTask(instance)));
		sender.setDaemon(true);
		sender.start();
	}

	public static CrashReporter getInstance() {
		return instance;
	}

	ExceptionStore getExceptionStore() {
		return store;
	}

	/**
	 * Posts the batch as JSON; on HTTP 2xx its exceptions leave the store and the send is
	 * complete.
	 */
	void sendBatch(ExceptionBatch batch) throws Exception {
		// Cleared first, so a failed or non-2xx post leaves the flag false.
		sendComplete = false;
		String server = System.getProperty("crash.server");
		if (server == null)
			throw new IOException("crash.server not set");
		JSONObject json = new JSONObject();
		json.put("appId", appId);
		json.put("exceptions", new JSONArray(batch.getExceptions()));
		HttpPost httppost = new HttpPost(server + "/crash");
		httppost.setEntity(new StringEntity(json.toString(), "UTF-8"));
		httppost.setHeader("Content-Type", "application/json");
		HttpResponse response = new DefaultHttpClient().execute(httppost);
		// Integer division keeps only the status class: 200 and 204 give 2, 301 gives 3, 500 gives
		// 5.
		if (response.getStatusLine().getStatusCode() / 100 == 2) {
			// Only the posted traces are removed, so ones saved during the post stay for a later
			// send; Vector.removeAll drops every equal string, duplicates included.
			store.removeAll(batch.getExceptions());
			sendComplete = true;
		}
	}

	boolean isSendComplete() {
		return sendComplete;
	}

	/**
	 * Stack traces not yet sent, kept as a JSON array in a file.
	 */
	static final class ExceptionStore {
		private final File file;

		ExceptionStore(File file) {
			this.file = file;
		}

		/**
		 * A new Vector is read from the file on each call; a missing, unreadable or malformed file
		 * is logged and gives an empty result.
		 */
		synchronized Vector getExceptions() {
			Vector exceptions = new Vector();
			if (file.exists()) {
				try {
					JSONArray array = new JSONArray(AdUtils.readStream(new FileInputStream(file)));
					for (int i = 0; i < array.length(); i++)
						exceptions.add(array.getString(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return exceptions;
		}

		synchronized void add(String stackTrace) {
			Vector exceptions = getExceptions();
			exceptions.add(stackTrace);
			save(exceptions);
		}

		synchronized void removeAll(Collection sent) {
			Vector exceptions = getExceptions();
			exceptions.removeAll(sent);
			save(exceptions);
		}

		private void save(Vector exceptions) {
			try {
				FileWriter writer = new FileWriter(file);
				writer.write(new JSONArray(exceptions).toString());
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
