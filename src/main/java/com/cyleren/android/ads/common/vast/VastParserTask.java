/*
 * Parses a VAST XML string into a VastDto off the calling thread with the Simple XML Persister. On
 * completion it hands the result and the parameter map stored at construction to the listener. A
 * parse error is printed and yields null, so the listener must accept a null result.
 */
package com.cyleren.android.ads.common.vast;

import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.common.vast.dto.VastDto;
import com.cyleren.android.ads.util.AsyncTask;

import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class VastParserTask extends AsyncTask<String, Void, VastDto> {
	private BaseManager.VastParseListener listener;
	private Map parameters;

	public VastParserTask(BaseManager.VastParseListener listener, Map parameters) {
		this.listener = listener;
		this.parameters = parameters;
	}

	private static VastDto parseVast(String... response) {
		VastDto parsedResponse = null;
		Serializer serializer = new Persister();
		try {
			// Only the first argument is parsed, after trimming; false selects non-strict reading,
			// so elements not mapped in VastDto are skipped rather than rejected.
			parsedResponse = serializer.read(VastDto.class, response[0].trim(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parsedResponse;
	}

	@Override
	protected final VastDto doInBackground(String[] parms) {
		return parseVast(parms);
	}

	@Override
	protected final void onPostExecute(VastDto response) {
		this.listener.onParseComplete(response, this.parameters);
	}
}
