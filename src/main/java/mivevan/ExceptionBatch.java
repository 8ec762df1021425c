package mivevan;

import java.util.Vector;

/**
 * The stack traces sent to the crash-report service in one post.
 */
final class ExceptionBatch {
	private Vector exceptions = new Vector();

	static ExceptionBatch create() {
		return new ExceptionBatch();
	}

	void setExceptions(Vector exceptions) {
		// Keeps the given Vector itself, so later changes to it show in the batch.
		this.exceptions = exceptions;
	}

	Vector getExceptions() {
		return exceptions;
	}
}
