// Stand-in for the Cyleren ad SDK's CylerenException (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.exception;

public class CylerenException extends RuntimeException {

	public CylerenException(String message) {
		super(message);
	}
}
