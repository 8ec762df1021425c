package standin;

import java.nio.file.Paths;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server of the outside services once for a test run and points each server
 * setting that is not given on the command line at it.
 */
public class ServerListener extends RunListener {
	public static StandInServer server;

	@Override
	public void testRunStarted(Description description) throws Exception {
		server = new StandInServer(0, Paths.get("stubs/server/data").toAbsolutePath());
		server.start();
		for (String setting : new String[] { "kumi.server", "cyleren.server", "crash.server", "cybeto.server" }) {
			if (System.getProperty(setting) == null) {
				System.setProperty(setting, server.base());
			}
		}
	}
}
