// Stand-in for the Cyleren ad SDK's VastDto (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** A VAST 2/3 document: <VAST> with its <Ad>s and (VAST 3) a root <Error> URL. */
@Root(name = "VAST", strict = false)
public class VastDto {
	@ElementList(entry = "Ad", inline = true, required = false)
	public List<VastAd> vastAds;

	@Element(name = "Error", required = false)
	public String errorUrl;
}
