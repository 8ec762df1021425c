// Stand-in for the Cyleren ad SDK's volley Response (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.volley;

import java.util.Map;

/**
 * Holder of the callbacks a request answers through, on the main thread.
 */
public class Response<T> {

	public interface Listener<T> {
		void onResponse(T response, Map headers);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
