package mivevan;

/**
 * Keeps the drag state of a dragged view (0 = idle); DeferredCallTask resets it later.
 */
public class DragHelper {
	private int dragState;

	/**
	 * Any int is stored without a check; 0 stands for idle.
	 */
	void setDragState(int state) {
		dragState = state;
	}
}
