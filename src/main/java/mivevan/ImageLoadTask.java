/*
 * Pairs a URL with the view it is meant for, so ImageLoader.isStale can tell whether the result
 * still applies.
 */
package mivevan;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

class ImageLoadTask {
	final ImageLoader owner;

	public ImageLoadTask(ImageLoader owner, String url, KumiAdvView imageView) {
		this.owner = owner;
		this.url = url;
		this.view = imageView;
	}

	public String url;
	public KumiAdvView view;
}
