/*
 * Base list adapter for rows described by string maps: subclasses build a row and its BaseOneView
 * in SetOneListView, and getView fills that holder from mListItems and requests its images through
 * a Volley ImageLoader backed by a BitmapCache. Acting also as the list's scroll listener, it
 * skips image requests while the list flings and loads the visible rows once scrolling stops.
 * Every holder it sees is kept so onPause, onResume and onDispose can pass lifecycle calls to all
 * of them.
 */
package com.xy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.selmelio.t_culturecenter.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseWebAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	protected Context mContext;
	protected LayoutInflater mLayoutInflater;
	protected List<Map<String, String>> mListItems = new ArrayList<Map<String, String>>();
	/**
	 * True only while the list is flinging; showPicture does nothing then.
	 */
	protected boolean mBusy = false;

	protected List<BaseOneView> mOneViewList = new ArrayList<BaseOneView>();

	private RequestQueue mQueue;
	protected ImageLoader mImageLoader;
	private BitmapCache mBitmapCache;
	
	public BaseWebAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		// Images go through the app's shared queue, whose disk cache lives under the root path
		// plus Constants.PicFilePath, the same "order/pic" that setPicPath() gives.
		mQueue = ApplicationUtil.getInstance().getRequestQueue();
		mBitmapCache = new BitmapCache(mQueue);
		mImageLoader = new ImageLoader(mQueue, mBitmapCache);
	}

	protected String setPicPath(){
		return "order/pic";
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = SetOneListView(position, convertView);
			// The tag is whatever mOneView holds after SetOneListView returns, so that method has
			// to leave the new row's holder in mOneView.
			convertView.setTag(mOneView);
		} else {
			mOneView = (BaseOneView) convertView.getTag();
		}
		
		// Recycled rows bring back a holder that is already listed, so the contains check keeps
		// each one in the list once.
		if(mOneView!=null && !mOneViewList.contains(mOneView))mOneViewList.add(mOneView);
		
		if (!mListItems.isEmpty()) {
			// The size check skips positions beyond the current data.
			if (mListItems.size() > position) {
				mOneView.SetValue(mListItems, position);
				showPicture(mOneView);
			}
		}

		return convertView;
	}

	protected abstract View SetOneListView(int position, View convertView);

	protected void showPicture(BaseOneView oneView) {
		if (!mBusy) {
			if (oneView != null) {
				if (oneView.getImgCount() == 1) {
					// The 0, 0 arguments mean no placeholder or error image resource.
					ImageLoader.ImageListener listener = ImageLoader.getImageListener(oneView.getImageView(), 0, 0);
					if (oneView.getImgUrl() != null) mImageLoader.get(oneView.getImgUrl(), listener);
				} else {
					for (int x = 0; x < oneView.getImgCount(); x++) {
						ImageLoader.ImageListener listener = ImageLoader.getImageListener(oneView.getImageViews()[x], 0, 0);
						if (oneView.getImgUrl() != null) mImageLoader.get(oneView.getImgUrls()[x], listener);
					}
				}
			}
		}
	}

	protected BaseOneView mOneView;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	// onScrollStateChanged is used to control the image here
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// When scrolling stops, each visible child's tag is its BaseOneView, so images skipped
		// during a fling are requested now.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			mBusy = false;
			int count = view.getChildCount();
			for (int i = 0; i < count; i++) {
				BaseOneView oneView = (BaseOneView) view.getChildAt(i).getTag();
				showPicture(oneView);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			mBusy = false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			mBusy = true;
			break;
		}
	}

	public void setListItems(List<Map<String, String>> mListItems) {
		// Copies the list into a new ArrayList; the maps inside are shared with the caller.
		this.mListItems = new ArrayList<Map<String, String>>(mListItems);
	}

	public void onPause() {
		for (BaseOneView oneView : mOneViewList)oneView.onPause();
	}

	public void onResume() {
		// Resuming calls onStart on each holder.
		for (BaseOneView oneView : mOneViewList)oneView.onStart();
	}
	
	public void onDispose() {
		for (BaseOneView oneView : mOneViewList)oneView.onDispose();
		mOneViewList.clear();
		mBitmapCache.clearCache();
	}

}
