/*
 * Re-exports view id constants from the app's generated R class. RatingListAdapter looks up
 * rowIcon, ivRate, tvAppName, tvAppDes and tvRate in every ad row, so both row layouts must define
 * them.
 */
package mivevan;

public final class ViewIds {
	public static final int none = com.evrelin.in.bubblechallenge.R.id.none;
	public static final int normal = com.evrelin.in.bubblechallenge.R.id.normal;
	public static final int satellite = com.evrelin.in.bubblechallenge.R.id.satellite;
	public static final int terrain = com.evrelin.in.bubblechallenge.R.id.terrain;
	public static final int hybrid = com.evrelin.in.bubblechallenge.R.id.hybrid;
	public static final int action_settings = com.evrelin.in.bubblechallenge.R.id.action_settings;
	public static final int btndownload = com.evrelin.in.bubblechallenge.R.id.btndownload;
	public static final int rowIcon = com.evrelin.in.bubblechallenge.R.id.rowIcon;
	public static final int tvAppName = com.evrelin.in.bubblechallenge.R.id.tvAppName;
	public static final int tvRate = com.evrelin.in.bubblechallenge.R.id.tvRate;
	public static final int ivRate = com.evrelin.in.bubblechallenge.R.id.ivRate;
	public static final int rlAdv = com.evrelin.in.bubblechallenge.R.id.rlAdv;
	public static final int tvAppDes = com.evrelin.in.bubblechallenge.R.id.tvAppDes;
	public static final int ibNo = com.evrelin.in.bubblechallenge.R.id.ibNo;

}
