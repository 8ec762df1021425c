/*
 * Posted to the UI thread on each countdown run; asks CallbackRegistry to notify its callbacks.
 */
package mivevan;

class TimerTickRunnable implements Runnable{
	final GameViewTimerTask timerTask;
	TimerTickRunnable(GameViewTimerTask timerTask){
		this.timerTask = timerTask;
	}
	@Override
	public void run() {
		CallbackRegistry.getInstance().notifyCallbacks();
	}
}
