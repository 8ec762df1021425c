package com.cyleren.android.ads.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Disk cache for HTML content
public class DiskLruCache {

	/**
	 * Restricts listing and deletion to files accepted by the cache file filter.
	 */
	private static final FilenameFilter cacheFileFilter = new CacheFileFilter();
	private final File cacheDir;
	private final Map entryMap;
	private int cacheSize = 0;

	/**
	 * Private constructor, so instances come only from openCache.
	 */
	private DiskLruCache(File cacheDir, long maxByteSize) {
		// Access order set to true makes iteration order least-recently-used first; the
		// synchronized wrapper guards single calls but not compound check-then-put steps.
		entryMap = Collections
				.synchronizedMap(new LinkedHashMap(32, 0.75F, true));
		this.cacheDir = cacheDir;
	}

	/**
	 * Delete all files of the disk cache directory.
	 * 
	 * @param dir
	 *            The directory containing the files to be deleted.
	 */
	private static void clearDirectory(File dir) {
		// listFiles returns null when dir is not a readable directory; the null check skips
		// deletion in that case.
		File files[] = dir.listFiles(cacheFileFilter);

		if (files != null) {
			for (int i = 0; i < files.length; i++)
				files[i].delete();

			// Removing the directory succeeds only if the filter matched every file in it.
			dir.delete();
		}
	}

	/**
	 * Clear disk cache directory of all files.
	 * 
	 * @param context
	 *            The application context to get the cache directory.
	 * @param uniqueName
	 *            The filename of the disk cache directory.
	 */
	public static void clearCache(Context context, String uniqueName) {
		File cacheDir = FileUtils.getDiskCacheDir(context, uniqueName);
		clearDirectory(cacheDir);
	}

	/**
	 * Build the path of the cache file for a key.
	 * 
	 * @param directory
	 *            The file directory of the cache.
	 * @param key
	 *            The key identifying the cache entry.
	 * @return String The complete path of the cache file, or null if the key
	 *         could not be encoded.
	 */
	public static String createFilePath(File directory, String key) {
		String filePath = null;

		try {
			// Asterisks are removed before encoding, so keys that differ only by '*' map to the
			// same file. For example, "a*b" and "ab" both give "story_ab".
			filePath = directory.getAbsolutePath() + File.separator + "story_"
					+ URLEncoder.encode(key.replace("*", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("DiskLruCache", "createFilePath - " + e);
		}

		return filePath;

	}

	/**
	 * Used for write to file operation
	 * 
	 * @param text
	 *            The text to be cached
	 * @param path
	 *            The absolute path of the disk cache
	 * @return boolean always true; failures are thrown.
	 */
	private static boolean writeToFile(String text, String path)
			throws IOException {
		// The stream is closed in finally even if write throws, and the exception still reaches
		// the caller.
		BufferedWriter out = null;

		try {
			out = new BufferedWriter(new FileWriter(path));
			out.write(text);
		} finally {
			if (out != null) {
				out.close();
			}
		}

		return true;
	}

	/**
	 * Used to open the disk cache
	 * 
	 * @param context
	 *            The context used for cache operations.
	 * @param cacheDir
	 *            The cache directory used to store the files
	 * @param maxSize
	 *            The cache size
	 * @return DiskLruCache the disk cache instance used for cache operation,
	 *         or null if the directory is not writable.
	 */
	public static DiskLruCache openCache(Context context, File cacheDir,
			long maxSize) {
		// A mkdir failure is ignored; the check below then returns null.
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		if (cacheDir.isDirectory() && cacheDir.canWrite()) {
			return new DiskLruCache(cacheDir, maxSize);
		}
		return null;
	}

	/**
	 * Used to clear the disk cache of its file entries
	 */
	public void clearCache() {
		clearDirectory(cacheDir);
		entryMap.clear();
		cacheDir.mkdir();
	}

	/**
	 * Checks the disk cache if it contains the filename string
	 * @param key The key to be used to locate the file in the cache.
	 * @return boolean true if exists, false otherwise.
	 */
	public boolean containsKey(String key) {
		// Falls back to the disk when the map misses, so files left from earlier runs are picked
		// up and indexed.
		boolean found = true;

		if (!entryMap.containsKey(key)) {
			String existingFile = createFilePath(cacheDir, key);

			// createFilePath can return null, and new File(null) throws NullPointerException.
			if (new File(existingFile).exists())
				addEntry(key, existingFile);
			else
				found = false;
		}

		return found;
	}

	/**
	 * Constructs the filepath and the filename of the cache entry.
	 * @param key The key to be used for the filename.
	 * @return String The newly created filepath.
	 */
	public String createFilePath(String key) {
		return createFilePath(cacheDir, key);
	}

	/**
	 * Add the key of the cache entry and its filepath.
	 * @param key The unique string identifying the cache entry.
	 * @param filePath The absolute filepath and filename of the cache.
	 */
	private void addEntry(String key, String filePath) {
		entryMap.put(key, filePath);

		// Update cache size
		File newFile = new File(filePath);
		// cacheSize is an int, and a long length is added to it, so totals beyond the int range
		// wrap.
		this.cacheSize += newFile.length();
	}

	/**
	 * Retrieves the filepath of the HTML file cache
	 * @param key The key to be used for locating the cached file.
	 * @return String The absolute filepath of the file if exists, otherwise null.
	 */
	public String getHTMLFilePath(String key) {
		// A map hit is returned without checking that the file still exists.
		String filePath = (String) entryMap.get(key);

		if (filePath != null) {
			Log.d("DiskLruCache", "Disk cache hit");
		} else {
			// On a disk hit the entry is returned but not added to the map.
			filePath = createFilePath(cacheDir, key);

			if (!new File(filePath).exists())
				filePath = null;
		}

		return filePath;
	}

	/**
	 * Caches the HTML as a file and the filename is indexed in a map for fast retrieval.
	 * @param key The key that can identify the cached item.
	 * @param input The HTML to be cached.
	 */
	public void putHTML(String key, String input) {
		// Only the first put for a key is written; later puts with new content are ignored.
		if (entryMap.get(key) == null) {
			try {
				String existingFile = createFilePath(cacheDir, key);

				// If the write fails, addEntry is skipped, so a partly written file may remain
				// without being indexed.
				writeToFile(input, existingFile);
				addEntry(key, existingFile);
			} catch (FileNotFoundException e) {
				Log.e("DiskLruCache", "Error in put: " + e.getMessage());
			} catch (IOException e) {
				Log.e("DiskLruCache", "Error in put: " + e.getMessage());
			}
		}
	}
}
