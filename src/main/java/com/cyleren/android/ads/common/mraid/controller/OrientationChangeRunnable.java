/*
 * Forwards a new width and height to the MRAID controller held by the orientation receiver, as a
 * size property change event, and then logs both values.
 */
package com.cyleren.android.ads.common.mraid.controller;

import android.util.Log;

final class OrientationChangeRunnable implements Runnable {
    private MraidAdController.OrientationBroadcastReceiver receiver;
    private final float width;
    private final float height;
    
    OrientationChangeRunnable(MraidAdController.OrientationBroadcastReceiver receiver,float width,float height) {
        this.receiver = receiver;
        this.width = width;
        this.height = height;
    }
    
    public final void run() {
    	receiver.controller.fireChangeEventForProperty(MraidSizeProperty.create(width, height));
    	Log.d("kitkat","onreceive onrientation change wifth :"+width+"  height :"+height);
    }
}
