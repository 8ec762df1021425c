/*
 * Runnable that asks the shared CallbackRegistry to notify its registered callbacks.
 */
package mivevan;

import com.evrelin.in.bubblechallenge.view.GameView;

public class GameTickRunnable implements Runnable{
	final GameView gameView;
	public GameTickRunnable(GameView gameView) {
		this.gameView = gameView;
	}
	@Override
	public void run() {
		CallbackRegistry.getInstance().notifyCallbacks();
	}
}
