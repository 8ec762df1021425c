/*
 * Ad action of type OPEN_LINK. When it runs, it first calls the inherited a(context, uri). It then
 * opens the stored URI's "link" query parameter with an ACTION_VIEW intent, and if the activity
 * cannot be started it logs the failure instead of throwing.
 */
package com.facebook.ads.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.a.b;

import java.util.Map;

public class d extends a {

  private static final String TAG = d.class.getSimpleName();

  private final Context context;
  private final Uri uri;

  public d(Context context, Uri uri) {
    this.context = context;
    this.uri = uri;
  }

  @Override
  public b.a a() {
    return b.a.OPEN_LINK;
  }

  @Override
  public void a(Map data) {
    a(context, uri);

    Uri linkUri = Uri.parse(uri.getQueryParameter("link"));
    Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
    // NEW_TASK lets the intent start from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      Log.d(TAG, "Failed to open market url: " + uri.toString(), e);
    }
  }
}
