package com.xy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnonia.ui.listview.XListView;
import com.pelbenia.http.HttpRequest;
import com.selmelio.t_culturecenter.R;

/**
 * @function 基本ListViewFragment 设置基本数据和基本方法
 * 
 * 
 */
public abstract class BaseListViewFragment extends BaseTitleFragment implements
		XListView.IXListViewListener {

	protected XListView mListView;
	protected LinearLayout mImgNull;
	protected int mCurrentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.ui_listview, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The subclass must set mAdapter here; it also receives scroll events only if it is
		// non-null.
		setAdapter();
		if (mAdapter != null) {
			mListView.setOnScrollListener(mAdapter);
		}
		mListView.setAdapter(mAdapter);
		// Pull-to-load starts disabled; subclasses enable it when more pages exist.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
	}

	/**
	 * 给ListView设置Adapter
	 */
	protected abstract void setAdapter();

	@Override
	protected void findViewById() {
		super.findViewById();
		mListView = (XListView) mView.findViewById(R.id.ListView);
		mImgNull = (LinearLayout) mView.findViewById(R.id.imgNull);
	}

	@Override
	protected void setTitle() {
	}

	@Override
	public void onRefresh() {
		// While a load more runs, a refresh waits for it rather than having it replace the list.
		if (isRefreshing)
			return;
		isClean = true;
		// Refresh restarts at page 0 and replaces the list.
		mCurrentPage = 0;
		refreshValue();
	}

	@Override
	public void onLoadMore() {
		// Load more moves to the next page and appends to the list; while a request runs it does
		// nothing, and that request's end stops the footer.
		if (isRefreshing)
			return;
		mCurrentPage++;
		isClean = false;
		refreshValue();
	}

	/**
	 * A next page that did not load, not even from the cache, is asked for again by the next load
	 * more.
	 */
	@Override
	public void requestFailed(HttpRequest request, Exception e) {
		int count = mListItems.size();
		super.requestFailed(request, e);
		if (!isClean && mListItems.size() == count)
			mCurrentPage--;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void refreshFinish() {
		super.refreshFinish();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Hides the empty view once items exist; nothing here shows it again.
		if (!mListItems.isEmpty() && mImgNull != null) {
			mImgNull.setVisibility(View.GONE);
		}

	}

	public XListView getListView() {
		return mListView;
	}
}
