/*
 * Handles clicks on rectangle ads. It opens the link of the AdvItem at the manager's current index
 * with a view intent, started from the context of the rectangle view at that same index.
 */
package mivevan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RectAdClickListener implements android.view.View.OnClickListener {
	final AdvManager manager;

	RectAdClickListener(AdvManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// advItems and rectAdViews are both read at currentIndex, so that index must be valid for
		// both.
		intent.setData(Uri
				.parse(((AdvItem) manager.advItems.get(manager.currentIndex))
						.getLink()));
		manager.rectAdViews[manager.currentIndex].getContext().startActivity(intent);
		System.out.println("KumiAdvIntegrate.getRectAd().new OnClickListener() {...}.onClick() : "
						+ manager.currentIndex + " "
						+ ((AdvItem) manager.advItems.get(manager.currentIndex)).getLink());
	}

}
