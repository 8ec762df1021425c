// Stand-in for the Cyleren ad SDK's VAST TrackingEvent (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** <Tracking event="start">url</Tracking>. */
@Root(name = "Tracking", strict = false)
public class TrackingEvent {
	@Attribute(name = "event", required = false)
	public String event;

	@Text(required = false, data = true)
	public String trackingUrl;
}
