/*
 * Starts board animations for a GameView on a shared Timer. Phase 0 shrinks the view's scaled
 * size, starting from the first color bitmap's size, through ShrinkTask. Any other phase moves a
 * MovingItem array through VerticalMoveTask. Both tasks report back through onMovementFinished,
 * which passes the phase to gameView.advancePhase.
 */
package mivevan;

import android.graphics.Bitmap;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.Timer;

public class BoardAnimator
{

    private Timer timer;
    GameView gameView;

    public BoardAnimator(Timer timer, GameView gameView)
    {
        this.timer = timer;
        this.gameView = gameView;
    }

    private void startHorizontalScroll()
    {
        Bitmap bitmap = gameView.getColorBitmap(0);
        gameView.scaledWidth = bitmap.getWidth();
        gameView.scaledHeight = bitmap.getHeight();
        // The first shrink step comes after 40 ms, then one every 40 ms.
        timer.schedule(new ShrinkTask(this), 40L, 40L);
    }

    private void startVerticalMovement(int phase)
    {
        MovingItem items[];
        // Phase 2 moves the moving objects; any other nonzero phase moves the column objects.
        if(phase == 2)
            items = gameView.movingObjects;
        else
            items = gameView.columnObjects;
        timer.schedule(new VerticalMoveTask(this, phase, items), 30L, 40L);
    }

    final void onMovementFinished(int phase)
    {
        gameView.advancePhase(phase);
    }

    public void startScroll(int phase)
    {
        if(phase == 0)
        {
            startHorizontalScroll();
        } else
        {
            System.out.println("Vertical movement...................");
            startVerticalMovement(phase);
        }
    }
}
