// Stand-in for the Cyleren ad SDK's CacheFileFilter (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files DiskLruCache writes ("story_" + encoded key).
 */
public class CacheFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("story_");
	}
}
