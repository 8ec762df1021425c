// Stand-in for the Cyleren ad SDK's volley NetworkResponse (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.volley;

/**
 * The HTTP status of an answer that failed.
 */
public class NetworkResponse {

	public final int statusCode;

	public NetworkResponse(int statusCode) {
		this.statusCode = statusCode;
	}
}
