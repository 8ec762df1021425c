/*
 * Handles clicks on the game screen: only a click on the game's more-apps view opens the
 * configured store URL through a view intent; other views are ignored.
 */
package mivevan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrelin.in.bubblechallenge.ActivityGame;

public class AdClickListener implements View.OnClickListener  {

	final ActivityGame game;
	
	
	public AdClickListener(ActivityGame game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		if(v == game.tryMoreAppsView) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.storeUrl));
			game.startActivity(i);
		} 
	}
}
