/*
 * Each 40 ms tick cuts the view's scaled width and height by 8, and sets a value to 1 once it is 5
 * or less.
 */
package mivevan;

import java.util.TimerTask;

class ShrinkTask extends TimerTask
{

    final BoardAnimator owner;

    ShrinkTask(BoardAnimator animator)
    {

        super();
        owner = animator;
    }

    @Override
    public void run()
    {
        owner.gameView.scaledWidth = owner.gameView.scaledWidth <= 5 ? 1 : owner.gameView.scaledWidth - 8;
        owner.gameView.scaledHeight = owner.gameView.scaledHeight <= 5 ? 1 : owner.gameView.scaledHeight - 8;
        // Redraws while both values are above 1; once either reaches 1 it reports phase 0
        // finished. For example, a width of 13 goes to 5 and then to 1.
        if(owner.gameView.scaledWidth > 1 && owner.gameView.scaledHeight > 1)
            owner.gameView.postInvalidate();
        else
            owner.onMovementFinished(0);
    }
}
