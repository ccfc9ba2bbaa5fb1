/*
 * Wraps a full-screen, focusable PopupWindow with a transparent background that closes itself
 * shortly after a touch and then sets the right-hand icon of the given TextView. init must run
 * before the window is shown, since it sets the content view, the size and the touch handling. The
 * close goes through mHandler, so the dismissal and the icon change run on the handler's thread,
 * not on the worker that waits.
 */
package com.xy.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

public class AutoPopupWindow {

	private PopupWindow popupWindow;
	private Context mContext;
	private TextView mMediaChoose;

	public AutoPopupWindow(Context context, TextView mMediaChoose) {
		mContext = context;
		popupWindow = new PopupWindow(mContext);
		this.mMediaChoose = mMediaChoose;
	}

	// set view to pop window
	public void init(View view) {
		popupWindow.setContentView(view);

		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.color.transparent));
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		
		// Every touch event, not just the first, starts a worker that waits 200 ms and then asks
		// mHandler to close the window; returning false lets the event still reach the content, so
		// a tap on an item is handled before the close.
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
	 * Created by the no-argument constructor while this object is built, so it runs on the looper
	 * of the constructing thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			popupWindow.dismiss();
			Drawable nav_up=mContext.getResources().getDrawable(R.drawable.sxd);  
			// setCompoundDrawables draws nothing without bounds, so the icon is given its own
			// minimum size first.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
			mMediaChoose.setCompoundDrawables(null,null,nav_up,null);
			super.handleMessage(msg);
		}
	};

	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}
}
