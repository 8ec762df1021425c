/*
 * Runs on the UI thread to build one view per ad, each loading that ad's icon URL, and then sets
 * rateAdsReady.
 */
package mivevan;

import android.app.Activity;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

class RateAdsBuilderTask implements Runnable{
	final AdvManager manager;
	private final Activity activity;


	RateAdsBuilderTask(AdvManager manager, Activity context){
		this.manager = manager;
		this.activity = context;
	}

	@Override
	public void run() {
		// The array length is fixed to the list size at this moment, and entry i matches advItems
		// item i.
		manager.rateAdViews = new KumiAdvView[manager.advItems.size()];
		for (int i = 0; i < manager.advItems.size(); i++) {
			manager.rateAdViews[i] = new KumiAdvView(activity);
			manager.imageLoader.displayImage(
					((AdvItem) manager.advItems.get(i)).getIconUrl(),
					manager.rateAdViews[i]);
		}
		manager.rateAdsReady = true;
	}
}
