/*
 * Feeds a downloaded redirect body back into the controller's parser with null headers, so the
 * header wrapper step is skipped; a response missing its body or headers is dropped.
 */
package com.cyleren.android.ads.common.vast.controller;

import com.cyleren.android.ads.volley.Response;

import java.util.Map;

final class  ResponseListener implements Response.Listener<String> {
	private VastAdController controller;

	ResponseListener(VastAdController controller) {
		this.controller = controller;
	}

	public final void onResponse(String parsedResponse, Map headers) {
		if(parsedResponse!=null && headers!= null){
			this.controller.invokeParser(parsedResponse, null);
		}
	}
}
