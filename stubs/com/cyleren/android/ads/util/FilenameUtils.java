// Stand-in for the Cyleren ad SDK's FilenameUtils (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

public class FilenameUtils {

	/**
	 * The last path segment without its extension: "http://a/b/pic.png" gives "pic".
	 */
	public static String getBaseName(String path) {
		String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}
}
