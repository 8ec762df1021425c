// Stand-in for the Cyleren ad SDK's AsyncTask (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

/**
 * The SDK's background task base: work in doInBackground off the main thread, result to
 * onPostExecute on it.
 */
public abstract class AsyncTask<P, Q, R> extends android.os.AsyncTask<P, Q, R> {
}
