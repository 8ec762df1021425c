// Stand-in for the Cybeto SDK's UnscaledBitmapLoader (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall.assets;

import android.util.DisplayMetrics;

public class UnscaledBitmapLoader {

	/** Screen density buckets with their dots per inch. */
	public enum ScreenDPI {
		LDPI(DisplayMetrics.DENSITY_LOW), MDPI(DisplayMetrics.DENSITY_MEDIUM), HDPI(DisplayMetrics.DENSITY_HIGH),
		XHDPI(DisplayMetrics.DENSITY_XHIGH), XXHDPI(DisplayMetrics.DENSITY_XXHIGH), XXXHDPI(DisplayMetrics.DENSITY_XXXHIGH);

		final int dpi;

		ScreenDPI(int dpi) {
			this.dpi = dpi;
		}

		/** The bucket named by s ("xhdpi", any case); null for an unknown name. */
		public static ScreenDPI parseDensity(String s) {
			for (ScreenDPI d : values()) {
				if (d.name().equalsIgnoreCase(s == null ? "" : s.trim())) {
					return d;
				}
			}
			return null;
		}
	}
}
