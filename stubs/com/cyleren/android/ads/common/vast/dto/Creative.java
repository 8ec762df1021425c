// Stand-in for the Cyleren ad SDK's VAST Creative (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Creative", strict = false)
public class Creative {
	@Element(name = "Linear", required = false)
	public Linear linear;
}
