/*
 * Moves items each tick by a step of half a percent of the cell height, and while the shared delay
 * is positive it also subtracts that step from the delay.
 */
package mivevan;

import java.util.TimerTask;

class VerticalMoveTask extends TimerTask
{

    final BoardAnimator owner;
    private final MovingItem items[];
    private final int phase;
    float step;

    VerticalMoveTask(BoardAnimator animator, int phase, MovingItem movingItems[])
    {

        super();
        owner = animator;
        this.phase = phase;
        items = movingItems;
        // For example, a cell height of 200 gives a step of 1.0.
        step = animator.gameView.getCellHeight() * 0.005F;
    }

    @Override
    public void run()
    {
        // When the delay is no longer positive, the tick reports the phase finished and still
        // advances the items below.
        if(MovingItem.delay > 0.0F)
            MovingItem.delay -= step;
        else
            owner.onMovementFinished(phase);
        // Stops at the first null entry, so only the leading non-null items are moved.
        for(int i = 0; i < items.length && items[i] != null; i++)
            items[i].advance(step);

        owner.gameView.postInvalidate();
    }
}
