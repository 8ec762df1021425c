package mivevan;

import com.evrelin.in.bubblechallenge.BubblePopMenuOne;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	final BubblePopMenuOne menu;
	
	public CountdownTask(BubblePopMenuOne menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		BubblePopMenuOne.setBackPressCount(menu, BubblePopMenuOne.getBackPressCount(menu)-1);
		cancel();
	}	
	
}
