// Stand-in for the Amazon ads SDK's AdLayout (outside code, not served): written from its callers in this tree (mivevan.AmazonAdManager, AdRefreshTask, AdLoadTimerTask).
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * An ad view of a fixed size in dp. It measures 0 x 0 until its first load; a load (callable
 * from any thread) always succeeds on the main looper, and the view then shows a plain box with
 * the word "Ad" and the number of loads.
 */
public class AdLayout extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int widthDp;
	private final int heightDp;
	private int loads;

	public AdLayout(Context context, int widthDp, int heightDp) {
		super(context);
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public void loadAd(AdTargetingOptions options) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loads++;
				requestLayout();
				invalidate();
			}
		});
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loads > 0 ? Math.round(widthDp * density) : 0,
				loads > 0 ? Math.round(heightDp * density) : 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.rgb(255, 200, 120));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 3f);
		canvas.drawText("Ad " + loads, getWidth() / 2f, getHeight() * 0.6f, paint);
	}
}
