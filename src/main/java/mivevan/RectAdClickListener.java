package mivevan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RectAdClickListener implements android.view.View.OnClickListener {
	final AdvManager adView;

	RectAdClickListener(AdvManager manager) {
		adView = manager;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri
				.parse(((AdvItem) adView.advItems.get(adView.currentIndex))
						.getLink()));
		adView.rectAdViews[adView.currentIndex].getContext().startActivity(intent);
		System.out.println("KumiAdvIntegrate.getRectAd().new OnClickListener() {...}.onClick() : "
						+ adView.currentIndex + " "
						+ ((AdvItem) adView.advItems.get(adView.currentIndex)).getLink());
	}

}
