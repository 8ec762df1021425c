/*
 * Callback for a drag helper. Subclasses must decide which child may be captured and can override
 * the other hooks. By default those hooks do nothing, keep child order unchanged, report a drag
 * range of 0 and clamp positions to 0.
 */
package mivevan;

import android.view.View;

public abstract class ViewDragCallback {
    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
    }

    public void onEdgeTouched(int edgeFlags) {
    }

    public boolean onEdgeLock(int edgeFlags) {
        return false;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public void onEdgeDragStopped(int edgeFlags, int pointerId) {
    }

    public int getOrderedChildIndex(int index) {
        return index;
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange(View child) {
        return 0;
    }

    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returns 0 for any left and dx, so the left position stays pinned unless a subclass
        // overrides this; the vertical clamp below works the same way.
        return 0;
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        return 0;
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    }
}
