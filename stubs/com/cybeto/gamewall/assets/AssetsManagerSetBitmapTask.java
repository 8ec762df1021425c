// Stand-in for the Cybeto SDK's AssetsManagerSetBitmapTask (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall.assets;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An icon to load through AssetsManager; bitmapLoadedPost gets the result on the UI thread (null on
 * failure).
 */
public abstract class AssetsManagerSetBitmapTask {

	final String iconUrl;
	final Context context;
	UnscaledBitmapLoader.ScreenDPI sourceImageDPI;
	private Object params;

	public AssetsManagerSetBitmapTask(String iconUrl, Context context) {
		this.iconUrl = iconUrl;
		this.context = context;
	}

	public abstract void bitmapLoadedPost(Bitmap result);

	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}

	/** Density the source image was made for; it is scaled from it to the screen's. */
	public void setSourceImageDPI(UnscaledBitmapLoader.ScreenDPI dpi) {
		this.sourceImageDPI = dpi;
	}
}
