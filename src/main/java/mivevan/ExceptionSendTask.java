/*
 * A Callable that sends every stored exception from the CrashReporter singleton as one batch. It
 * returns true when the store is empty afterwards, and otherwise returns the reporter's
 * send-complete flag.
 */
package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

final class ExceptionSendTask implements Callable {
	final CrashReporter reporter;

	ExceptionSendTask(CrashReporter crashReporter) {
		reporter = crashReporter;
	}

	private static Boolean sendExceptions() {
		// Failures while building or sending the batch are ignored, so the result check below
		// still runs.
		try {
			Vector exceptions = CrashReporter.getInstance().getExceptionStore().getExceptions();
			ExceptionBatch batch = ExceptionBatch.create();
			batch.setExceptions(exceptions);
			CrashReporter.getInstance().sendBatch(batch);
		} catch (Exception e) {
		}
		try {
			if (CrashReporter.getInstance().getExceptionStore().getExceptions().size() == 0)
				return true;
		} catch (Exception exception) {
		}
		return CrashReporter.getInstance().isSendComplete();
	}

	@Override
	public final Object call() {
		return sendExceptions();
	}
}
