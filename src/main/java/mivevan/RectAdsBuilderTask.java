/*
 * Runs on the UI thread to build one view per ad, each loading that ad's banner URL. It then marks
 * the banners ready for getAdView and, if pendingShow is set, schedules the delayed full-screen
 * ad.
 */
package mivevan;

import android.app.Activity;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

class RectAdsBuilderTask implements Runnable{
	final AdvManager manager;
	private final Activity activity;

	RectAdsBuilderTask(AdvManager manager, Activity context){
		this.manager = manager;
		this.activity = context;
	}

	@Override
	public void run() {
		manager.rectAdViews = new KumiAdvView[manager.advItems.size()];
		for (int i = 0; i < manager.advItems.size(); i++) {
			manager.rectAdViews[i] = new KumiAdvView(activity);
			manager.imageLoader.displayImage(
					((AdvItem) manager.advItems.get(i)).getBannerUrl(),
					manager.rectAdViews[i]);
		}
		// This is set only after every slot is filled, so a true flag in getAdView means the whole
		// array exists.
		manager.rectAdsReady = true;
		if(manager.pendingShow){
			manager.scheduleDelayedShow();
		}
	}
}
