/*
 * Shared helpers for fetching the app list: form parameter names, a platform id chosen at class
 * load, stream reading, starting an AdFetcher thread and parsing the JSON reply. parseApps reads
 * an "apps" object whose entries are keyed app0, app1 and so on, one for each key the object
 * reports.
 */
package mivevan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils
{
	static String deviceIdParam = "device_id";
	static String platformIdParam = "platform_id";
	static String packageIdParam = "package_id";
	private static int qnxPlatformId = 3;
	private static int defaultPlatformId = 1;

	/**
	 * An exact, case-sensitive match on os.name, so the platform id is "3" for qnx and "1"
	 * otherwise.
	 */
	public static boolean isQnx = detectQnx();
	static String platformId = isQnx ? String.valueOf(qnxPlatformId)
			: String.valueOf(defaultPlatformId);

	// Number of fetch retries already started after a failure
	static int failureCount = 0;
	
    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks and closes it even when reading fails. A
     * null stream gives an empty string.
     */
    public static String readStream(InputStream inputstream)
        throws IOException
    {
        String s;
        if(inputstream != null)
        {
            Writer writer = new StringWriter();
            char buffer[] = new char[1024];
            try
            {
                Reader reader = new BufferedReader(new InputStreamReader(inputstream, "UTF-8"));
                for(int i = reader.read(buffer); i != -1; i = reader.read(buffer))
                    writer.write(buffer, 0, i);

            }
            finally
            {
                inputstream.close();
            }
            s = writer.toString();
        } else
        {
            s = "";
        }
        return s;
    }


    /**
     * Each call starts a new thread, so the listener is called on that thread and not on the UI
     * thread.
     */
    public static void fetchApps(AdvListener adv, String deviceId, String packageId)
    {
        (new Thread(new AdFetcher(deviceId, packageId, adv))).start();
    }
     
    private static boolean detectQnx() {
		return "qnx".equals(System.getProperty("os.name"));
	}

    static ArrayList parseApps(String json, String excludeAppId)
    {
        try
        {
            JSONObject apps = new JSONObject(json).getJSONObject("apps");
            ArrayList items = new ArrayList();
            // Keys are looked up by index: with 3 keys the loop expects app0, app1 and app2. Any
            // missing key throws JSONException, and the whole parse then returns null.
            for(int i = 0; i < apps.length(); i++)
            {
                JSONObject app = apps.getJSONObject("app" + i);
                // Fields go to the AdvItem setters as written here; for example, id sets the short
                // description and full_scr_url sets the app id.
                AdvItem adv = new AdvItem();
                adv.setCategory(app.getString("package_id"));
                adv.setShortDescription(app.getString("id"));
                adv.setName(app.getString("app_name"));
                adv.setDescription(app.getString("description"));
                adv.setRating(app.getString("rating"));
                adv.setIconUrl(app.getString("icon_url"));
                adv.setBannerUrl(app.getString("rect_url"));
                adv.setAppId(app.getString("full_scr_url"));
                adv.setLink(app.getString("market_url"));
                System.out.println("Adv : " + app.getString("market_url"));
                
                // Entries whose package_id equals excludeAppId are parsed but dropped.
                if(!excludeAppId.equals(app.getString("package_id"))) {
	                items.add(adv);
                }
            }

            return items;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // A null result means the parse failed, and AdFetcher passes it straight to the listener.
        return null;
    }
}
