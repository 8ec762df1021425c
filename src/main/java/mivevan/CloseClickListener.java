/*
 * Click handler that finishes the given ActivityAdv, closing that screen.
 */
package mivevan;

import android.view.View;

import com.evrelin.in.kumiadvsdk.ActivityAdv;

public class CloseClickListener implements View.OnClickListener {
	final ActivityAdv activity;

	public CloseClickListener(ActivityAdv activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
