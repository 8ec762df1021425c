// Stand-in for the Cybeto SDK's GameWallLogic (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall;

import android.content.res.Resources;

public class GameWallLogic {

	private static final int ICON_SIZE_DP = 48;

	/** Icon size in pixels to ask offers for: a 48dp icon on this screen. */
	public static int getAppOfIconUrlSize(Resources resources) {
		return Math.round(ICON_SIZE_DP * resources.getDisplayMetrics().density);
	}
}
