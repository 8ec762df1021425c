/*
 * Checks that clearing the on-disk HTML cache drops an existing entry and that the cache still
 * stores new entries afterwards.
 */
package com.cyleren.android.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad HTML cache on disk. */
@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {
	@Test
	public void clearCacheForgetsEntriesAndTakesNewOnes() {
		Context context = RuntimeEnvironment.getApplication();
		DiskLruCache cache = DiskLruCache.openCache(context, FileUtils.getDiskCacheDir(context, "cyleren"), 1 << 20);
		cache.putHTML("a", "old");
		cache.clearCache();
		// After clearCache, a lookup of a key that was stored before gives null instead of the old
		// file path.
		assertNull(cache.getHTMLFilePath("a"));
		cache.putHTML("a", "new");
		// The new entry is read back from the path the cache returns, so its file must have been
		// written after the clear.
		assertEquals("new", FileUtils.readFromFile(cache.getHTMLFilePath("a")));
	}
}
