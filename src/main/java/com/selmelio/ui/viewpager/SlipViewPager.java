/*
 * Shows up to mCount pictures from a list of maps in a ChildViewPager, with a row of dot
 * indicators and a title line, and moves to the next page on a background thread. The constructor
 * sets the dot drawables and builds the thread. SetValue then finds the views, rebuilds the dots,
 * creates the adapter and listeners, fills pageViews and starts the thread if it is not alive. The
 * thread updates CurrentItem and posts the target page to mHandler, which moves the pager on the
 * thread that created the handler. Touches and onPause hold the thread through isPause, and
 * onDispose ends its loop.
 */
package com.selmelio.ui.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.dalnonia.ui.scrollview.ChildViewPager;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.ReadUserData;
import com.xy.base.BaseOneView;
import com.xy.base.DisplayConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 轮播控件
 *
 */
public abstract class SlipViewPager extends BaseOneView implements
		View.OnClickListener {
	/**
	 * Static, so every instance shares these selected and unselected dot drawables, and each
	 * construction sets them again through initSpot.
	 */
	public static int ResSpotON = 0;
	public static int ResSpotOff = 0;
	/**
	 * The thread sets this as the message's what, but handleMessage reads only arg1.
	 */
	public static final int AutoSlip = 0;
	protected TextView mTvTitle;
	private ViewGroup group;
	protected ChildViewPager mViewPager;
	private SlipPagerAdapter mAdapter;
	private ImageView[] imageViews;
	private Context mContext;
	private ArrayList<View> pageViews = new ArrayList<View>();
	protected List<Map<String, String>> mListItems;
	private Thread mAutoSlip;
	private ImageLoader mImageLoader;
	/**
	 * Caps the number of pages and is the modulus used by setTitle.
	 */
	protected int mCount = 6;
	/**
	 * Written by both the auto-slip thread and onPageSelected, so auto-advance continues from the
	 * page the user chose.
	 */
	private int CurrentItem = 0;
	private boolean isPause = false;
	/**
	 * A touch ending sets this false, so the thread sleeps 5 s before it advances again.
	 */
	private boolean isFinishSleep = true;
	private int mSleepTime = 3000;

	protected Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				// arg1 carries the page index, and the true argument makes the move a smooth
				// scroll.
				mViewPager.setCurrentItem(msg.arg1, true);
			} catch (Exception e) {
				Log.e("error", "error" + e.toString());
			}
		}
	};

	/**
	 * The thread is only built here; the first SetValue starts it.
	 */
	public SlipViewPager(View convertView, ImageLoader imageLoader) {
		super(convertView);
		mContext = convertView.getContext();
		mImageLoader = imageLoader;
		// 初始化小点
		initSpot();
		// 初始化自动轮播线程
		AutoSlip();
	}

	/**
	 * Subclasses may override this to use other dot drawables.
	 */
	protected void initSpot() {
		ResSpotON = R.drawable.circle_red;
		ResSpotOff = R.drawable.circle_white;
	}

	@Override
	public void findViewById() {
		group = (ViewGroup) mView.findViewById(R.id.viewGroup);
		mViewPager = (ChildViewPager) mView.findViewById(R.id.guidePages);
		mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
	}

	@Override
	public void SetValue(List<Map<String, String>> listItems, int position) {
		mListItems = listItems;

		// For example, with mCount 6, a list of 10 gives 6 pages and a list of 3 gives 3.
		int size = Math.min(mCount, mListItems.size());
		// Views must be found before initGroupView and setListener, which use group and
		// mViewPager.
		findViewById();
		initGroupView(size);
		setListener();
		pageViews.clear();
		for (int x = 0; x < size; x++) {
			setTitle(CurrentItem);
			if (x < size) {
				// A "pic" value is appended to the CDN base URL. Without one, a default drawable
				// is picked as testPic[x % 5].
				if (listItems.get(x).containsKey("pic")) {
					pageViews
							.add(getAvatar("https://cdn.example/"
									+ listItems.get(x).get("pic").toString()));
				} else {
					ImageView img = new ImageView(mContext);
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					img.setImageDrawable(mContext.getResources().getDrawable(testPic[x % testPic.length]));
					pageViews.add(img);
				}
				// Page clicks go to onClick, which the concrete subclass must supply because this
				// class is abstract.
				pageViews.get(x).setOnClickListener(this);
			}
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		// The first SetValue starts the thread, and later calls find it alive and leave it
		// running.
		if (!mAutoSlip.isAlive()) {
			mAutoSlip.start();
		}
	}

	protected void initGroupView(int size) {
		// The dots are rebuilt from scratch, one per page: the first is on and the rest are off.
		group.removeAllViews();
		imageViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(mContext);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(DisplayConstant.dip2px(5), 0,
					DisplayConstant.dip2px(5), 0);
			imageView.setLayoutParams(layoutParams);
			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i].setBackgroundResource(ResSpotON);
			} else {
				imageViews[i].setBackgroundResource(ResSpotOff);
			}

			group.addView(imageViews[i]);
		}
	}

	protected void setListener() {
		mAdapter = new SlipPagerAdapter(pageViews);
		mViewPager.setAdapter(mAdapter);
		// The super call passes the selection to SlipPagerChangeListener, which was given the dot
		// array.
		mViewPager.setOnPageChangeListener(new SlipPagerChangeListener(
				imageViews) {
			@Override
			public void onPageSelected(int position) {
				setTitle(position);
				CurrentItem = position;
				super.onPageSelected(position);
			}
		});

		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN and MOVE hold auto-advance. UP releases it but clears isFinishSleep, so the
				// thread waits one 5 s sleep first. Returning false lets the pager still handle
				// the swipe.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isPause = true;
					break;
				case MotionEvent.ACTION_MOVE:
					isPause = true;
					break;
				case MotionEvent.ACTION_UP:
					isFinishSleep = false;
					isPause = false;
					break;
				}
				return false;
			}
		});
	}

	protected void setTitle(int index) {

		// The index wraps by mCount, so 7 with mCount 6 gives 1. "name" wins over "title", and any
		// exception leaves the title unchanged.
		index = index % mCount;
		try {
			if (mListItems.get(index).containsKey("name")) {
				mTvTitle.setText(mListItems.get(index).get("name").toString());
			} else if (mListItems.get(index).containsKey("title")) {
				mTvTitle.setText(mListItems.get(index).get("title").toString());
			}
		} catch (Exception e) {
		}
	}

	private int[] testPic = { R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic };
	
	private View initView(final String imgPath, final int index) {
		ImageView img = new ImageView(mContext);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return img;
	}

	private boolean isStop = false;

	/**
	 * Any earlier thread is interrupted and replaced. The new thread is not started here.
	 */
	private void AutoSlip() {
		isStop = false;
		if (mAutoSlip != null) {
			mAutoSlip.interrupt();
			mAutoSlip = null;
		}
		mAutoSlip = new Thread(new Runnable() {

			@Override
			public void run() {
				while (!isStop) {
					// With an adapter count of 4, CurrentItem goes 3 → 4, which wraps to 0; the
					// thread then posts 0 and sleeps mSleepTime (3000 ms).
					if (!isPause && isFinishSleep) {
						CurrentItem++;
						if (CurrentItem == mAdapter.getCount()) {// 如果切换到了最后一张，则跳转到第一张
							CurrentItem = 0;
						}
						Message ms = mHandler.obtainMessage();
						ms.what = AutoSlip;
						ms.arg1 = CurrentItem;
						mHandler.sendMessage(ms);
						try {
							Thread.sleep(mSleepTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					try {
						// When paused or just after a touch, the thread sleeps 5000 ms and then
						// sets isFinishSleep, so advancing resumes within about 5 s of isPause
						// clearing.
						Thread.sleep(5000);
						// isFinishSleep等待onTouch,检测是否停止触摸5秒钟，如果还停留在触摸状态下，对ViewPager进行拖动的话，此时自动轮播开启的话会有冲突不舒服
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isFinishSleep = true;
				}
			}
		});
	}

	@Override
	public void onDispose() {
		// The loop sees this only after its current sleep ends.
		isStop = true;
		super.onDispose();
	}

	@Override
	public void onPause() {
		isPause = true;
		super.onPause();
	}

	@Override
	public void onStart() {
		isPause = false;
		super.onStart();
	}

	/**
	 * Returns the ImageView at once, and the bitmap is set when the response arrives; on error the
	 * view stays empty. Max width and height of 0 mean Volley does not scale down, and RGB_565 is
	 * the decode format.
	 */
	private ImageView getAvatar(String url) {
		final ImageView img = new ImageView(mContext);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The app's shared image queue, so no queue is left running per picture.
		RequestQueue queue = ApplicationUtil.getInstance().getRequestQueue();
		ImageRequest imageRequest = new ImageRequest(url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						img.setImageBitmap(response);
					} 
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				String sessionId = ReadUserData.getSessionId(mContext);
				String cookie = ReadUserData.getCookie(mContext);
				// The cookie is read at request time and sent as "sessionId=cookie".
				headers.put("Cookie", sessionId + "=" + cookie);
				return headers;
			}

		};
		queue.add(imageRequest);
		
		return img;
	}
}
