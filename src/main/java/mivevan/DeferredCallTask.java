/*
 * Runnable that resets the given DragHelper's drag state to 0 when run.
 */
package mivevan;

class DeferredCallTask implements Runnable {
    final DragHelper helper;


    DeferredCallTask(DragHelper dragHelper) {
        this.helper = dragHelper;
    }


    @Override
    public void run() {
        this.helper.setDragState(0);
    }
}
