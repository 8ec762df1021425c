/*
 * Timer task for game type 2: on each run it notifies callbacks on the UI thread, lowers the
 * remaining time by one and requests a redraw. Once the time reaches zero or below, it blocks
 * touch, waits for any running animation, and opens the result screen.
 */
package mivevan;

import android.app.Activity;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.TimerTask;

public class GameViewTimerTask extends TimerTask {
	final GameView gameView;
	public GameViewTimerTask(GameView gameView) {
		super();
		this.gameView = gameView;
	}
	@Override
	public void run() {
		if(this.gameView.getGameData().getGameType() == 2){
			((Activity)this.gameView.getContext()).runOnUiThread(new TimerTickRunnable(this));
			this.gameView.getGameData().setTimeRemains(this.gameView.getGameData().getTimeRemaining() - 1);
			// postInvalidate is used because this runs on the Timer thread, not the UI thread.
			gameView.postInvalidate();
			if(this.gameView.getGameData().getTimeRemaining() <=0){
				// Touch is blocked before the wait, so no new input reaches the view while this
				// task waits.
				this.gameView.setTouchAllowed(false);
			
				// Wait until the game is over or the current animation has finished
				while(!this.gameView.isGameOver() && this.gameView.isAnimatingState())
					;
				this.gameView.launchResultScreen();
			}
		}

	}
}
