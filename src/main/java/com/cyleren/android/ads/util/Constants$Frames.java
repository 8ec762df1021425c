package com.cyleren.android.ads.util;

public interface Constants$Frames {
	/**
	 * Values are plain ints with no unit stated here.
	 */
	public final int FRAME_WIDTH = 600;
	public final int FRAME_HEIGHT = 1024;
	public final int FRAME_THICKNESS = 50;
}
