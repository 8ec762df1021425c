// Stand-in for the Facebook Audience Network SDK's obfuscated action-type holder com.facebook.ads.a.b (outside code, not served): written from its callers in this tree.
package com.facebook.ads.a;

public class b {

	/** Kinds of ad actions. */
	public enum a {
		OPEN_LINK
	}
}
