// Stand-in for the Cyleren ad SDK's VAST linear creative (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** <Linear>: <TrackingEvents> and <VideoClicks>. */
@Root(name = "Linear", strict = false)
public class Linear {
	@ElementList(name = "TrackingEvents", entry = "Tracking", required = false)
	public List<TrackingEvent> trackingEvents;

	@Element(name = "VideoClicks", required = false)
	public VideoClicks videoClick;
}
