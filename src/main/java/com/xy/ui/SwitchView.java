/*
 * A plain View with no drawing or behaviour of its own. It has the three usual constructors, so it
 * can be built in code or inflated from a layout with or without a style.
 */
package com.xy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder for the switch of the title bar; the title only shows or hides it.
 */
public class SwitchView extends View {

	public SwitchView(Context context) {
		super(context);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
