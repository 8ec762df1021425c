/*
 * A reward popup layout whose child views are looked up once the view has been inflated, then
 * filled in and shown by its callers. onFinishInflate calls init, which caches the child views,
 * loads an optional custom font for the amount text, and makes the whole popup swallow taps.
 * setRewardAmount records whether any amount text was given, and showRewardView later reads that
 * flag to hide the amount area.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybeto.sdk.common.util.Utils;

/**
 * Displays an info bubble when a reward is achieved.
 */
public class RewardPopupView extends RelativeLayout {

	private TextView amount;
	private ImageView rewardIcon;
	private boolean hasAmount;
	private LinearLayout amountTextWrapper;
	private ImageView popupAppIcon;
	private View popupBubbleLayout;

	public RewardPopupView(Context context) {
		super(context);
	}

	public RewardPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RewardPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideView() {
		setVisibility(View.GONE);
	}

	protected void init() {
		// An empty listener still makes the view clickable, so taps on the popup are consumed here
		// instead of reaching the views underneath.
		OnClickListener consumeTaps = new OnClickListener() {			
			@Override
			public void onClick(View v) {
			}
		};
		setOnClickListener(consumeTaps);

		// These lookups need the children that inflation adds, so the fields stay null unless the
		// view comes from an inflated layout.
		popupBubbleLayout = findViewById(R.id.popupBubbleLayout);
		amount = (TextView) findViewById(R.id.popupAmount);
		rewardIcon = (ImageView) findViewById(R.id.rewardIcon);
		amountTextWrapper = (LinearLayout) findViewById(R.id.popupAmountWrapper);
		popupAppIcon = (ImageView) findViewById(R.id.popupAppIcon);

		// An empty font resource skips the load, and any failure while loading is swallowed, so
		// the amount text keeps the default typeface.
		try {
			String fontFile = getContext().getResources().getString(R.string.bee7_font_file);
			if (Utils.hasText(fontFile)) {
				Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
				amount.setTypeface(type);
			}
		} catch (Exception ignored) {
		}
	}

	public boolean isHasAmount() {
		return hasAmount;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	public void setHasAmount(boolean hasAmount) {
		this.hasAmount = hasAmount;
	}

	/**
	 * Only null counts as "no amount"; an empty string still sets the flag to true, and the text
	 * is set in both cases.
	 */
	public void setRewardAmount(String popupText) {
		if (popupText == null) {
			setHasAmount(false);
		} else {
			setHasAmount(true);
		}

		amount.setText(popupText);
	}
	
	public void setRewardIcon(Drawable drawable) {
		rewardIcon.setImageDrawable(drawable);
	}

	/**
	 * The bubble is always made visible, and the app icon only when a bitmap is given; either way
	 * the amount wrapper is hidden when the last setRewardAmount call passed null.
	 */
	public void showRewardView(Bitmap appIcon) {
		popupBubbleLayout.setVisibility(View.VISIBLE);
		if (appIcon != null) {
			popupAppIcon.setVisibility(View.VISIBLE);
			popupAppIcon.setImageBitmap(appIcon);
			if (!isHasAmount()) {
				amountTextWrapper.setVisibility(View.GONE);
			}
		} else {
			popupBubbleLayout.setVisibility(View.VISIBLE);
			if (!isHasAmount()) {
				amountTextWrapper.setVisibility(View.GONE);
			}
		}
	}
}
