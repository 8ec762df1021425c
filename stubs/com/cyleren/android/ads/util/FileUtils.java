// Stand-in for the Cyleren ad SDK's FileUtils (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

	public static File getDiskCacheDir(Context context, String uniqueName) {
		return new File(context.getCacheDir(), uniqueName);
	}

	/**
	 * The file's text, or null when there is no such file or it cannot be read.
	 */
	public static String readFromFile(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
