/*
 * A base fragment that loads a list through the app's HTTP layer and feeds it to a BaseWebAdapter.
 * refreshValue blocks overlapping loads with isRefreshing and pauses the adapter. It then has the
 * subclass build mBaseWebData in initWebData, and setWebData sends a GET only when that data is a
 * WebSignData. The fragment is itself the listener. requestFinish, and any cached body found by
 * requestFailed, go through refreshList, which parses into mListItems, updates and resumes the
 * adapter, ends the refresh and closes the wait dialog. Lifecycle calls pass pause, resume and
 * dispose on to the adapter.
 */
package com.xy.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.web.WebSignData;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.ui.InfoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @function 基本Fragment 设置基本数据和基本方法
 * 
 * 
 */
public abstract class BaseFragment extends Fragment implements HttpListener {

	protected BaseWebAdapter mAdapter;
	protected BaseWebData mBaseWebData;
	protected View mView;
	protected Activity mActivity;

	/**
	 * This one list is handed to the adapter, and isClean decides whether the next response
	 * replaces its contents or appends to them.
	 */
	protected List<Map<String, String>> mListItems = new ArrayList<Map<String, String>>();
	protected boolean isClean = true;
	private InfoDialog mDialog;

	private boolean isRefresh = false;
	/**
	 * True from refreshValue until refreshFinish.
	 */
	protected boolean isRefreshing = false;

	@Override
	public void requestFinish(HttpRequest request, String responseString) {
		// 请求数据完成
		refreshList(responseString);
	}

	@Override
	public void requestFailed(HttpRequest request, Exception e) {
		// On failure, tries to read a cached body with the charset from the cached headers; if it
		// is empty or fails, the refresh ends, the wait dialog closes and the adapter resumes.
		String responseString = null;
		try {
			// Any exception while reading the cached body leaves responseString null, which takes
			// the failure branch below.
			byte htmlBodyBytes[] = request.getResponse().getCacheEntry().data;
			String charset = HttpHeaderParser.parseCharset(request
					.getResponse().getCacheEntry().responseHeaders);
			responseString = new String(htmlBodyBytes, charset);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (responseString == null || responseString.equals("")) {// 网络请求失败
			if (mAdapter != null)
				mAdapter.onResume();
			refreshFinish();
			closeDialog();
		} else
			refreshList(responseString);
	}

	private void refreshList(String responseString) {
		// With isClean false, a second page of 10 items is appended to the first 10, giving 20.
		if (isClean)
			mListItems.clear();
		// 解析数据
		mListItems.addAll(new ArrayList<Map<String, String>>(mBaseWebData
				.getListItems(responseString)));
		// 解析完成后设置显示UI
		if (mAdapter != null) {
			// The items are set and notified before onResume, so the adapter resumes on the new
			// list.
			mAdapter.setListItems(mListItems);
			mAdapter.notifyDataSetChanged();
			mAdapter.onResume();
		}
		refreshFinish();
		closeDialog();
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	/**
	 * 重新获取数据并刷新界面
	 */
	public void refreshValue() {
		// A call made while a load is running is ignored.
		if (!isRefreshing) {
			isRefreshing = true;
			if (mAdapter != null)
				mAdapter.onPause();
			initWebData();
			setWebData();
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, final boolean enter,
			int nextAnim) {
		Animation anim = null;
		try {
			// An unloadable nextAnim, such as 0, is swallowed and leaves anim null. The method
			// then returns null and AnimationEnd is not called.
			anim = AnimationUtils.loadAnimation(mActivity, nextAnim);
		} catch (Exception e) {
		}
		if (anim != null) {
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Only entering animations trigger AnimationEnd.
					if (enter)
						AnimationEnd();
				}
			});
		}
		return anim;
	}

	/**
	 * 动画结束后事件
	 */
	protected void AnimationEnd() {

	}

	/**
	 * 初始化Http类
	 */
	protected abstract void initWebData();

	/**
	 * 设置绑定Http，数据
	 */
	protected synchronized void setWebData() {
		// instanceof is false for null, so isSign alone already excludes a null mBaseWebData.
		boolean isSign = mBaseWebData instanceof WebSignData;// 是否为登录数据
		if (mBaseWebData != null && isSign) {
			WebStatus web = new WebStatus(mActivity);
			HttpUtil.getInstance().executeRequest(
					web.getRequest(HttpUtil.METHOD_GET, (WebSignData) mBaseWebData, false, this));
		}
	}

	protected abstract void findViewById();

	protected abstract void setListener();

	/**
	 * 刷新并显示等待进度条
	 * 
	 * @param content
	 *            显示文本
	 */
	public void refreshAndShow(String content) {
		showWaitDialog(mActivity, content);
		refreshValue();
	}

	/**
	 * 请求刷新完成
	 */
	protected void refreshFinish() {
		isRefreshing = false;
	}

	protected void showWaitDialog(Context context, String content) {
		// A new dialog is made only when none is showing, so a second call keeps the old text.
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = new InfoDialog(context);
			mDialog.setContent(content);
			mDialog.setProgress();
			mDialog.setCancelable(false);
			mDialog.show();
		}
	}

	/**
	 * 关闭等待进度条
	 */
	public void closeDialog() {
		// Exceptions while closing the dialog are swallowed.
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
				mDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		if (mAdapter != null)
			mAdapter.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mAdapter != null)
			mAdapter.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The dialog is closed and the adapter disposed before the view is torn down by super.
		closeDialog();
		// 回收入口
		if (mAdapter != null)
			mAdapter.onDispose();
		super.onDestroyView();
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

}
