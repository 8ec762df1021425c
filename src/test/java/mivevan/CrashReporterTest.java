/*
 * Checks that CrashReporter, once initialised with an app id, stores an exception thrown on
 * another thread, and that ExceptionSendTask sends the stored batch. With crash.server cleared,
 * call() returns FALSE and the exception stays stored. With it restored, call() returns TRUE, the
 * server's count of the expected POST rises by one and the store is empty.
 */
package mivevan;

import static com.evrelin.in.bubblechallenge.Support.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrelin.in.bubblechallenge.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void uncaughtExceptionIsRecordedAndSentAsBatch() throws Exception {
		Support.reset(CrashReporter.class);
		String server = System.getProperty("crash.server");
		System.clearProperty("crash.server");
		try {
			CrashReporter.init(app, "app-7");
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom-7");
			});
			crashing.start();
			// join returns only after the dying thread's uncaught-exception handling has run, so
			// the store can be read safely after it.
			crashing.join();
			// no service: the exception stays for a later send
			assertEquals(Boolean.FALSE, new ExceptionSendTask(CrashReporter.getInstance()).call());
			assertTrue(CrashReporter.getInstance().getExceptionStore().getExceptions().toString().contains("boom-7"));
			System.setProperty("crash.server", server);
			String batch = "POST /crash {\"appId\":\"app-7\",\"exceptions\":[\"java.lang.IllegalStateException: boom-7";
			long before = count(server, batch);
			assertEquals(Boolean.TRUE, new ExceptionSendTask(CrashReporter.getInstance()).call());
			assertEquals(before + 1, count(server, batch));
			assertEquals(0, CrashReporter.getInstance().getExceptionStore().getExceptions().size());
		} finally {
			// The property is put back even on failure so later tests still reach the server.
			System.setProperty("crash.server", server);
		}
	}
}
