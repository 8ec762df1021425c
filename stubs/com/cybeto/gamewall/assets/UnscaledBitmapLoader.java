// Stand-in for the Cybeto SDK's UnscaledBitmapLoader (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall.assets;

public class UnscaledBitmapLoader {

	/** Screen density buckets with their dots per inch. */
	public enum ScreenDPI {
		LDPI(120), MDPI(160), HDPI(240), XHDPI(320), XXHDPI(480), XXXHDPI(640);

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
