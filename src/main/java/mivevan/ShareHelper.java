/*
 * Builds the app's store link and sends it through a share intent, and opens the configured store
 * page. On BlackBerry builds the link ends in a fixed app id, and elsewhere in the package name.
 */
package mivevan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {
    public static String getAppUrl(Context context) {
        String pkgName = context.getApplicationContext().getPackageName();
        String url = AdUrls.contentUrl + (AdConfig.isBlackBerry ? AdUrls.adAppId : pkgName);
        System.out.println("App URL: " + url);
        return url;
    }

    public static void openAppPage(Context context) {
        // Opens AdConfig.storeUrl directly rather than the link built by getAppUrl.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.storeUrl)));
    }

    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        String shareBody = "Hey I am playing Bubble Challenge Game! \n Extremely intresting, addictive and mind relaxing game.\nCheck out from :" + getAppUrl(context);
        sharingIntent.putExtra("android.intent.extra.SUBJECT", "Share Game With Your Friends");
        sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
        // Wrapped in a chooser so the user picks the receiving app on every share.
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
