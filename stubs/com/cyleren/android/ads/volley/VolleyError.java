// Stand-in for the Cyleren ad SDK's volley VolleyError (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.volley;

/**
 * A failed request: a network failure (the cause's text, e.g. "java.net.UnknownHostException: ..."
 * is the message) or an HTTP error status (networkResponse set).
 */
public class VolleyError extends Exception {

	public final NetworkResponse networkResponse;

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		super("HTTP error " + response.statusCode);
		networkResponse = response;
	}
}
