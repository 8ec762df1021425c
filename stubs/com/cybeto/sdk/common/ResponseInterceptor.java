// Stand-in for the Cybeto SDK's ResponseInterceptor (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.util.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip-encoded response bodies of the client's requests (which ask for gzip).
 */
class ResponseInterceptor implements HttpResponseInterceptor {

	private final BaseRestClient client;

	ResponseInterceptor(BaseRestClient client) {
		this.client = client;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding == null) {
			return;
		}
		for (HeaderElement element : encoding.getElements()) {
			if ("gzip".equalsIgnoreCase(element.getName())) {
				Logger.debug(client.logTag, "Decompressing gzip response");
				response.setEntity(new GzipDecompressingEntity(entity));
				return;
			}
		}
	}
}
