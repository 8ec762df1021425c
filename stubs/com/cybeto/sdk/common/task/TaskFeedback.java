// Stand-in for the Cybeto SDK's TaskFeedback (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common.task;

/**
 * Callbacks of an asynchronous task: onStart, then one of onFinish, onError or onCancel.
 */
public interface TaskFeedback<V> {

	void onStart();

	void onFinish(V result);

	void onError(Exception e);

	void onCancel();
}
