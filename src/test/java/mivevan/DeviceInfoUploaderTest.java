/*
 * Checks the one-time upload of device info to the server named by kumi.server. The first test
 * sets the Android ID and opens the main menu twice. It expects exactly one matching POST and the
 * user_info_sent flag in the device_info preferences after it. The second test points kumi.server
 * at a local socket that answers 500. It then restores the property and expects a new
 * sendUserInfoOnce call to post again.
 */
package mivevan;

import static com.evrelin.in.bubblechallenge.Support.await;
import static com.evrelin.in.bubblechallenge.Support.count;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.evrelin.in.bubblechallenge.BubblePopMenuOne;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUploaderTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final String base = System.getProperty("kumi.server");
	/**
	 * The request line the server is expected to record: the path plus the form body with the
	 * package, the device id set below and the platform.
	 */
	private final String post = "POST /db/saveUserInfo.php package_id=com.evrelin.in.bubblechallenge&device_id=dev-7&platform_id=android";

	private boolean sent() {
		return app.getSharedPreferences("device_info", 0).getBoolean("user_info_sent", false);
	}

	@Test
	public void firstStartSendsDeviceInfoAndLaterStartsNothing() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
		long before = count(base, post);
		Robolectric.buildActivity(BubblePopMenuOne.class).setup();
		await(() -> count(base, post) == before + 1 && sent());
		Robolectric.buildActivity(BubblePopMenuOne.class).setup();
		// The pause gives any second upload time to arrive before the count is checked.
		Thread.sleep(300);
		assertEquals(before + 1, count(base, post));
	}

	@Test
	public void failedUploadIsSentAgainLater() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
		// Port 0 picks a free port; a backlog of 1 is enough for the single connection expected.
		try (ServerSocket failing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("kumi.server", "http://127.0.0.1:" + failing.getLocalPort());
			DeviceInfoUploader.sendUserInfoOnce(app, "android");
			try (Socket s = failing.accept()) {
				// The request is read before the 500 reply is written, so the client finishes
				// sending and gets the error response.
				s.getInputStream().read(new byte[8192]);
				s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\n\r\n".getBytes());
			}
			// Lets the failed upload finish before kumi.server is restored.
			Thread.sleep(200);
		} finally {
			System.setProperty("kumi.server", base);
		}
		long before = count(base, post);
		DeviceInfoUploader.sendUserInfoOnce(app, "android");
		await(() -> count(base, post) == before + 1);
	}
}
