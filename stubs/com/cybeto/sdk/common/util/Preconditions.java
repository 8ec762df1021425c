// Stand-in for the Cybeto SDK's Preconditions (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common.util;

public final class Preconditions {

	private Preconditions() {
	}

	public static void checkNotNull(Object o, String msg) {
		if (o == null) {
			throw new NullPointerException(msg);
		}
	}

	public static void checkNotEmpty(String s, String msg) {
		if (s == null || s.length() == 0) {
			throw new IllegalArgumentException(msg);
		}
	}

	public static void checkArgument(boolean expression, String msg) {
		if (!expression) {
			throw new IllegalArgumentException(msg);
		}
	}
}
