package mivevan;

import java.util.Vector;
import java.util.concurrent.Callable;

final class ExceptionSendTask implements Callable {
	final CrashReporter reporter;

	ExceptionSendTask(CrashReporter crashReporter) {
		reporter = crashReporter;
	}

	private static Boolean sendExceptions() {
		try {
			Vector vector = CrashReporter.getInstance().getExceptionStore().getExceptions();
			ExceptionBatch batch = ExceptionBatch.create();
			batch.setExceptions(vector);
			CrashReporter.getInstance().sendBatch(batch);
		} catch (Exception e) {
			String s = (new StringBuilder())
					.append("Exception in startExceptionSendingThreads boolean callable: ")
					.append(e.getClass().getName()).toString();
		}
		try {
			if (CrashReporter.getInstance().getExceptionStore().getExceptions().size() == 0)
				return Boolean.valueOf(true);
		} catch (Exception exception) {
		}
		return Boolean.valueOf(CrashReporter.getInstance().isSendComplete());
	}

	@Override
	public final Object call() {
		return sendExceptions();
	}
}
