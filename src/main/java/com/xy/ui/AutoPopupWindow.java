/*
 * Wraps a full-screen, focusable PopupWindow with a transparent background that closes itself
 * shortly after any touch inside it. Call init with the content view before showing the window.
 */
package com.xy.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class AutoPopupWindow {

	private PopupWindow popupWindow;
	private Context mContext;

	public AutoPopupWindow(Context context) {
		mContext = context;
		popupWindow = new PopupWindow(mContext);
	}

	// set view to pop window
	public void init(View view) {
		popupWindow.setContentView(view);

		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				android.R.color.transparent));
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		
		// Each touch event starts its own worker that sleeps 200 ms and then posts to mHandler;
		// returning false leaves the event to the content view, so both the touch and the later
		// close take effect.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mHandler.sendMessage(new Message());
				}
			}.start();
				
				return false;
			}
		});

	}

	/**
	 * Bound to the looper of the thread that constructs this object, where the dismissal then
	 * runs.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			popupWindow.dismiss();
			super.handleMessage(msg);
		}
	};

	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}
}
