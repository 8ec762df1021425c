// Stand-in for the Cyleren ad SDK's VAST inline ad (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/** <InLine>: impression and error URLs and the creatives. */
@Root(name = "InLine", strict = false)
public class InLine {
	@ElementList(name = "Creatives", entry = "Creative", required = false)
	public List<Creative> creatieves;

	/** The first <Impression> URL (an ad may have several). */
	public String impressionUrl;

	@ElementList(entry = "Impression", inline = true, required = false, data = true)
	List<String> impressionUrls;

	@Element(name = "Error", required = false, data = true)
	public String errorUrl;

	@Commit
	void takeFirstImpression() {
		impressionUrl = impressionUrls == null || impressionUrls.isEmpty() ? null : impressionUrls.get(0);
	}
}
