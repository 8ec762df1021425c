/*
 * Posts the package id, device id and platform id as a form to the server's apps endpoint. It
 * reads the reply body as text, parses it into app entries without this package and hands them to
 * the listener, all on the thread that AdUtils.fetchApps starts. On any exception it starts
 * another fetch through AdUtils.fetchApps while the shared failure counter is below 3.
 */
package mivevan;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class AdFetcher implements Runnable {
	
	private final String deviceId;
	private final String packageId;
	private final AdvListener listener;
	
	AdFetcher(String deviceId, String packageId, AdvListener listener) {
		this.deviceId = deviceId;
		this.packageId = packageId;
		this.listener = listener;
	}

	@Override
	public void run() {
		DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(DeviceInfoUploader.serverBase() + "/db/getAppsJson.php");
        try {
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair(AdUtils.packageIdParam, packageId));
            nameValuePairs.add(new BasicNameValuePair(AdUtils.deviceIdParam, deviceId));
            nameValuePairs.add(new BasicNameValuePair(AdUtils.platformIdParam, AdUtils.platformId));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httppost.setHeader("Json", "Json");
            HttpResponse httpresponse = httpclient.execute(httppost);
            System.out.println("result " + httpresponse.getStatusLine().getStatusCode());
            HttpEntity httpentity = httpresponse.getEntity();
            // When the response has no entity, the listener is not called at all.
            if (httpentity != null)
            {
                String s = AdUtils.readStream(httpentity.getContent());
                System.out.println("result " + s);
                // parseApps returns null on malformed JSON, and that null is passed to the
                // listener as is.
                listener.onAdvReceived(AdUtils.parseApps(s, packageId));
            }
        } catch(Exception e) {
        	if (AdUtils.failureCount < 3) {
				AdUtils.fetchApps(listener, deviceId, packageId);
				++AdUtils.failureCount;
			}
        	e.printStackTrace();
        } finally {
        	// This runs on both success and failure, so this client's connections are released; a
        	// retry builds its own client.
        	httpclient.getConnectionManager().shutdown();
        }
	}

}
