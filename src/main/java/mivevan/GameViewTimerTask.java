package mivevan;

import android.app.Activity;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; only game type 2 counts down, other types ignore every tick.
 */
public class GameViewTimerTask extends TimerTask {
	final GameView gameView;
	public GameViewTimerTask(GameView gameView) {
		super();
		this.gameView = gameView;
	}
	@Override
	public void run() {
		if(GameView.getGameData(this.gameView).getGameType() == 2){
			((Activity)this.gameView.getContext()).runOnUiThread(new TimerTickRunnable(this));
			GameView.getGameData(this.gameView).setTimeRemains(GameView.getGameData(this.gameView).getTimeRemaining() - 1);
			// postInvalidate is used because this thread cannot call invalidate directly.
			gameView.postInvalidate();
			if(GameView.getGameData(this.gameView).getTimeRemaining() <=0){
				GameView.setTouchAllowed(this.gameView, false);
			
				// Wait until the game is over or the current animation has finished
				while(!GameView.isGameOver(this.gameView) && GameView.isAnimatingState(this.gameView))
					;
				this.gameView.launchResultScreen();
			}
		}

	}
}
