/*
 * A timer task that lowers the menu's back-press count by one and then cancels its own timer, so
 * it runs only once.
 */
package mivevan;

import com.evrelin.in.bubblechallenge.BubblePopMenuOne;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	final BubblePopMenuOne menu;
	private final Timer timer;
	
	public CountdownTask(BubblePopMenuOne menu, Timer timer) {
		this.menu = menu;
		this.timer = timer;
	}

	@Override
	public void run() {
		menu.setBackPressCount(menu.getBackPressCount()-1);
		timer.cancel();
	}	
	
}
