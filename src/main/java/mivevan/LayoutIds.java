/*
 * Re-exports layout resource ids from the app's R class; RatingListAdapter inflates
 * layout_adv_item_main for row 0 and layout_adv_item for every other row.
 */
package mivevan;

public final class LayoutIds {
	public static final int activity_adv = com.evrelin.in.bubblechallenge.R.layout.activity_adv;
	public static final int layout_adv_item = com.evrelin.in.bubblechallenge.R.layout.layout_adv_item;
	public static final int activity_main = com.evrelin.in.bubblechallenge.R.layout.activity_main;
	public static final int layout_adv_item_main = com.evrelin.in.bubblechallenge.R.layout.layout_adv_item_main;
}
