// Stand-in for the Cybeto SDK's OffersItemView (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of the offers list (root of gamewall_list_item): the same icon, title and spinner children and
 * binding as the grid cell, so init() and updateView(AppOffer) come from ConnectedItemView.
 */
public class OffersItemView extends ConnectedItemView {

	public OffersItemView(Context context) {
		super(context);
	}

	public OffersItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OffersItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
