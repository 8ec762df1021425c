// Stand-in for Google Mobile Ads' AdView (outside code, not served): written from its callers in this tree (mivevan.BannerAdManager, BannerAdListener).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view. A load always succeeds: on the main looper (callers set the listener right
 * after loadAd) the view takes the ad size, shows a plain box with the word "Ad" and tells
 * the listener onAdLoaded. Before that it measures 0 x 0.
 */
public class AdView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/**
	 * Nothing checks that size and unit id are set; Google's AdView throws IllegalStateException
	 * then.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				requestLayout();
				invalidate();
				System.out.println("AdView loaded " + adUnitId);
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loaded ? Math.round(adSize.width * density) : 0,
				loaded ? Math.round(adSize.height * density) : 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 3f);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.6f, paint);
	}
}
