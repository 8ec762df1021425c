// Stand-in for the Cyleren ad SDK's VAST wrapper ad (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** <Wrapper>: like <InLine>, plus the <VASTAdTagURI> of the wrapped document. */
@Root(name = "Wrapper", strict = false)
public class Wrapper extends InLine {
	@Element(name = "VASTAdTagURI", required = false, data = true)
	public String adTagUri;
}
