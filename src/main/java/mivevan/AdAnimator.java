package mivevan;

import android.graphics.Bitmap;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.Timer;

public class AdAnimator
{

    private Timer timer;
    GameView gameView;

    public AdAnimator(Timer timer, GameView gameView)
    {
        this.timer = timer;
        this.gameView = gameView;
    }

    private void startHorizontalScroll()
    {
        Bitmap bitmap = gameView.getColorBitmap(0);
        gameView.scaledWidth = bitmap.getWidth();
        gameView.scaledHeight = bitmap.getHeight();
        timer.schedule(new ShrinkTask(this), 40L, 40L);
    }

    private void startVerticalMovement(int i)
    {
        MovingItem items[];
        if(i == 2)
            items = gameView.movingObjects;
        else
            items = gameView.columnObjects;
        timer.schedule(new VerticalMoveTask(this, i, items), 30L, 40L);
    }

    final void onMovementFinished(int i)
    {
        gameView.advancePhase(i);
    }

    public void startScroll(int i)
    {
        if(i == 0)
        {
            startHorizontalScroll();
        } else
        {
            System.out.println("Vertical movement...................");
            startVerticalMovement(i);
        }
    }
}
