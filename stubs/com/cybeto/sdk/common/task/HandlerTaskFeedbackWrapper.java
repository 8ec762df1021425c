// Stand-in for the Cybeto SDK's HandlerTaskFeedbackWrapper (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands each callback of a background task to the wrapped feedback on the main thread.
 */
public class HandlerTaskFeedbackWrapper<V> implements TaskFeedback<V> {

	private final TaskFeedback<V> feedback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HandlerTaskFeedbackWrapper(TaskFeedback<V> feedback) {
		this.feedback = feedback;
	}

	@Override
	public void onStart() {
		handler.post(new Runnable() {
			public void run() {
				feedback.onStart();
			}
		});
	}

	@Override
	public void onFinish(final V result) {
		handler.post(new Runnable() {
			public void run() {
				feedback.onFinish(result);
			}
		});
	}

	@Override
	public void onError(final Exception e) {
		handler.post(new Runnable() {
			public void run() {
				feedback.onError(e);
			}
		});
	}

	@Override
	public void onCancel() {
		handler.post(new Runnable() {
			public void run() {
				feedback.onCancel();
			}
		});
	}
}
