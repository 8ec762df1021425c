/*
 * Click handler for the ad list: it sends an ACTION_VIEW intent for the tapped item's link, then
 * reports the item's name to LabelEventTracker.
 */
package mivevan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	
	final AdvManager manager;
	
	AdItemClickListener(AdvManager manager) {
		this.manager = manager;
	}

	/**
	 * pos indexes manager.advItems directly, which works because setupListView builds the adapter
	 * over that same list with no header rows.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Intent browserIntent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse(((AdvItem) manager.advItems.get(pos))
						.getLink()));
		manager.listView.getContext().startActivity(browserIntent);
		LabelEventTracker
				.getInstance(manager.activity,manager.placement).sendEvent(
						((AdvItem) manager.advItems.get(pos)).getName());
	}
}
