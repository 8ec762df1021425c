/*
 * Repeats AdvManager.show with its saved container and placement; setupListView posts it to the UI
 * thread.
 */
package mivevan;

class ShowAdsRunnable implements Runnable {
	final AdvManager manager;

	ShowAdsRunnable(AdvManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.show(manager.container,manager.placement);
	}
}
