// Stand-in for the Cyleren ad SDK's VAST VideoClicks (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** <VideoClicks>: <ClickThrough> and any number of <ClickTracking>. */
@Root(name = "VideoClicks", strict = false)
public class VideoClicks {
	@Element(name = "ClickThrough", required = false, data = true)
	public String clickUrl;

	@ElementList(entry = "ClickTracking", inline = true, required = false)
	public List<ClickTracking> clickTrackingUrls;
}
