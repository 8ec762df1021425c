// Stand-in for the Cyleren ad SDK's VAST ClickTracking (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "ClickTracking", strict = false)
public class ClickTracking {
	@Text(required = false, data = true)
	public String trackingUrl;
}
