/*
 * Timer task that reloads one AdLayout each time it fires. The timer thread does not load the ad
 * itself; it posts the load to the main thread.
 */
package mivevan;

import android.os.Handler;
import android.os.Looper;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

import java.util.TimerTask;

class AdLoadTimerTask extends TimerTask {
    private final AdLayout adLayout;
    final AmazonAdManager adManager;


    AdLoadTimerTask(AmazonAdManager manager, AdLayout adLayout) {
        this.adManager = manager;
        this.adLayout = adLayout;
    }


    @Override
    public void run() {
        // Runs on the timer thread; the load is posted to the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A new, empty AdTargetingOptions is made for every load, so no options carry over
                // from one load to the next.
                AdLoadTimerTask.this.adLayout.loadAd(new AdTargetingOptions());
            }
        });
    }
}
