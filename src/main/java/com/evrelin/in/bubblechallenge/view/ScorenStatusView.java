/*
 * A plain View subclass with only the context constructor; it has no drawing code of its own.
 */
package com.evrelin.in.bubblechallenge.view;

import android.content.Context;
import android.view.View;

public class ScorenStatusView extends View {

	public ScorenStatusView(Context context) {
		super(context);
	}
}
