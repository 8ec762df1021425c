/*
 * A TextView that draws its text with a colored outline. XML attributes give the outline color, an
 * outline width in density-independent units, and an optional font from the assets folder; the
 * constructor reads them and builds a stroke paint and a fill paint. onDraw paints the stroke pass
 * and then the fill pass at the same spot. onLayout, onMeasure and the saved-state methods enlarge
 * the view to leave room for the outline, and they keep that enlargement from being applied twice.
 */
package com.evrelin.in.bubblechallenge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

	/**
	 * Both paints copy the text color and size only in initPaints, which runs once from the
	 * constructor, so later changes to the view's color or size do not reach onDraw.
	 */
	private Paint fillPaint, strokePaint;

	private int strokeColor;
	private int strokeWidth;
	/**
	 * Each flag is set once onLayout has done its one-time enlargement for that dimension.
	 */
	private boolean widthSet, heightSet;
	private int viewHeight, viewWidth, extraWidth;
	private String fontAsset;
	private String cachedText;
	private Typeface typeface;

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fillPaint = new Paint();
		strokePaint = new Paint();

		// loadTypeface must run before initPaints because it fills strokeColor, strokeWidth and
		// typeface, which the paints copy. Without a font attribute typeface stays null, and the
		// paints then use the default font.
		typeface = loadTypeface(context, attrs, this);
		initPaints();
	}

	private void initPaints() {

		fillPaint.setAntiAlias(true);
		fillPaint.setTypeface(typeface);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(this.getCurrentTextColor());
		fillPaint.setTextSize(this.getTextSize());

		strokePaint.setAntiAlias(true);
		strokePaint.setTypeface(typeface);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setTextSize(this.getTextSize());

	}

	public Typeface loadTypeface(Context context, AttributeSet attrs,
			TextView view) {

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.BorderTextView);

		if (a.length() > 0) {
			for (int i = 0; i < a.length(); ++i) {

				int attr = a.getIndex(i);
				switch (attr) {
				case R.styleable.BorderTextView_borderColor:
					strokeColor = a.getColor(attr, 0);
					break;

				case R.styleable.BorderTextView_strokeWidth:
					// Example: a value of 2 at density 1.5 gives 2 * 1.5 + 0.5 = 3.5, cut to 3
					// pixels; adding 0.5 rounds to the nearest pixel instead of always down.
					strokeWidth = a.getInteger(attr, 0);

					float density = context.getResources().getDisplayMetrics().density;

					strokeWidth = (int) (strokeWidth * density + 0.5);

					break;

				case R.styleable.BorderTextView_font:
					fontAsset = a.getString(attr);
					break;

				default:
					break;
				}
			}
			// The asset font is set on the view too, so the base TextView measures text in the
			// same font the paints draw.
			if (fontAsset != null) {

				typeface = Typeface.createFromAsset(view.getContext()
						.getAssets(), fontAsset);
				view.setTypeface(typeface);
			}

		}
		a.recycle();

		return typeface;
	}

	public void updateTextWidth() {

		// On the first call the current text is cached and extraWidth becomes strokeWidth * 8,
		// since the length difference is then zero.
		if (cachedText == null) {
			cachedText = getText().toString();
			extraWidth = (getText().length() - cachedText.length())
					+ (strokeWidth * 8);
		}

		// Returns early when the length is unchanged. Example with strokeWidth 3: cached "12"
		// gives extraWidth 24, and text "123" gives 1 + 24 = 25, which differs, so the width grows
		// by 25 and "123" becomes the cached text.
		if ((cachedText.length() == getText().length())
				|| (extraWidth == (getText().length() - cachedText.length())
						+ (strokeWidth * 8))) {
			return;
		}

		extraWidth = (getText().length() - cachedText.length())
				+ (strokeWidth * 8);
		this.setWidth(getWidth() + extraWidth);
		cachedText = getText().toString();

	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = getText().toString();

		// The stroke pass goes first so the fill pass covers the inner half of the outline.
		// Drawing at x = strokeWidth with baseline textSize + strokeWidth leaves room for the
		// outline on the left and top.
		canvas.drawText(text, strokeWidth, this.getTextSize() + strokeWidth,
				strokePaint);
		canvas.drawText(text, strokeWidth, this.getTextSize() + strokeWidth,
				fillPaint);

		requestLayout();

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		super.onLayout(changed, left, top, right, bottom);

		// A size of zero means the view has not been laid out yet. The flags make each dimension
		// grow by 2 * strokeWidth only once; for example, 100 wide with a stroke of 3 becomes 106.
		if (getWidth() != 0 && !widthSet) {
			viewWidth = getWidth() + (2 * strokeWidth);
			this.setWidth(viewWidth);
			widthSet = true;
		}
		if (getHeight() != 0 && !heightSet) {
			viewHeight = getHeight() + (2 * strokeWidth);
			this.setHeight(viewHeight);
			heightSet = true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// A spec of 0 is taken as no usable size, and the width update is then skipped.
		if (widthMeasureSpec != 0 && heightMeasureSpec != 0) {
			updateTextWidth();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle b = (Bundle) state;
			// The saved state is a Bundle wrapping the superclass state. Restoring the flags stops
			// onLayout from enlarging the view again, and the saved size is set directly.
			super.onRestoreInstanceState(b.getParcelable("parcelable"));
			widthSet = b.getBoolean("isWidthSet");
			heightSet = b.getBoolean("isHeightSet");
			strokeWidth = b.getInt("strokeVal");
			viewWidth = b.getInt("width");
			viewHeight = b.getInt("height");

			this.setWidth(viewWidth);
			this.setHeight(viewHeight);

		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {

		Parcelable parcelable = super.onSaveInstanceState();
		Bundle b = new Bundle();
		b.putParcelable("parcelable", parcelable);
		// viewWidth is refreshed from the current width before saving, while viewHeight keeps the
		// value set in onLayout.
		viewWidth = this.getWidth();
		b.putInt("width", viewWidth);
		b.putInt("height", viewHeight);
		b.putInt("strokeVal", strokeWidth);
		b.putBoolean("isWidthSet", widthSet);
		b.putBoolean("isHeightSet", heightSet);

		return b;
	}

}
