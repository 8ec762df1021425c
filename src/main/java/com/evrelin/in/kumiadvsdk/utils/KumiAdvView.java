/*
 * An ImageView that carries a readyToServe flag, false until setReadyToServe is called; the three
 * constructors just pass their arguments to ImageView.
 */
package com.evrelin.in.kumiadvsdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KumiAdvView extends ImageView {

	boolean readyToServe = false;

	@SuppressWarnings("unused")
	public KumiAdvView(Context context) {
		super(context);
	}

	public KumiAdvView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KumiAdvView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setReadyToServe(boolean readyToServe) {
		this.readyToServe = readyToServe;
	}
}
