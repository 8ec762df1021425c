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

	public static boolean isQnx = detectQnx();
	static String platformId = isQnx ? String.valueOf(qnxPlatformId)
			: String.valueOf(defaultPlatformId);

	// Number of fetch retries already started after a failure
	static int failureCount = 0;
	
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


    public static void fetchApps(AdvListener adv, String deviceId, String packageId)
    {
        (new Thread(new AdFetcher(deviceId, packageId, adv))).start();
    }
     
    private static boolean detectQnx() {
		return "qnx".equals(System.getProperty("os.name"));
	}

    static ArrayList parseApps(String s, String excludeAppId)
    {
        try
        {
            JSONObject jsonobject = (new JSONObject(s)).getJSONObject("apps");
            ArrayList arraylist = new ArrayList();
            for(int i = 0; i < jsonobject.length(); i++)
            {
                JSONObject jsonobject1 = jsonobject.getJSONObject("app" + i);
                AdvItem adv = new AdvItem();
                adv.setCategory(jsonobject1.getString("package_id"));
                adv.setShortDescription(jsonobject1.getString("id"));
                adv.setName(jsonobject1.getString("app_name"));
                adv.setDescription(jsonobject1.getString("description"));
                adv.setRating(jsonobject1.getString("rating"));
                adv.setIconUrl(jsonobject1.getString("icon_url"));
                adv.setBannerUrl(jsonobject1.getString("rect_url"));
                adv.setAppId(jsonobject1.getString("full_scr_url"));
                adv.setLink(jsonobject1.getString("market_url"));
                System.out.println("Adv : " + jsonobject1.getString("market_url"));
                
                if(!excludeAppId.equals(jsonobject1.getString("package_id"))) {
	                arraylist.add(adv);
                }
            }

            return arraylist;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return null;
    }
}
