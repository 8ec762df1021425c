// Stand-in for the Cyleren ad SDK's VastAd (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One <Ad>: an <InLine> ad or a <Wrapper> pointing to another VAST document. */
@Root(name = "Ad", strict = false)
public class VastAd {
	@Element(name = "Wrapper", required = false)
	public Wrapper wrapper;

	@Element(name = "InLine", required = false)
	public InLine inline;

	@Element(name = "Error", required = false)
	public String errorUrl;
}
